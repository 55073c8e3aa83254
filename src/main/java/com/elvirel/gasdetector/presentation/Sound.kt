/*
 * Plays the on and off clips; each call creates a new MediaPlayer and starts it without keeping a
 * reference, and the player releases itself when its clip ends.
 */
package com.elvirel.gasdetector.presentation

import android.content.Context
import android.media.MediaPlayer
import com.elvirel.gasdetector.R

object Sound {

    fun startDevice(context: Context) {
        MediaPlayer.create(context, R.raw.on)
                .apply { setOnCompletionListener { it.release() } }
                .start()
    }

    fun stopDevice(context: Context) {
        MediaPlayer.create(context, R.raw.off)
                .apply { setOnCompletionListener { it.release() } }
                .start()
    }
}
