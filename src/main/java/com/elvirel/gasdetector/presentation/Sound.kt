/*
 * Plays the on and off clips; each call creates a new MediaPlayer and starts it without keeping a
 * reference.
 */
package com.elvirel.gasdetector.presentation

import android.content.Context
import android.media.MediaPlayer
import com.elvirel.gasdetector.R

object Sound {

    fun startDevice(context: Context) {
        MediaPlayer.create(context, R.raw.on)
                .start()
    }

    fun stopDevice(context: Context) {
        MediaPlayer.create(context, R.raw.off)
                .start()
    }
}
