/*
 * Wraps a single MediaPlayer for the alert clip, created together with the object, which can play
 * once, loop, or be stopped and rewound.
 */
package com.elvirel.gasdetector.presentation

import android.content.Context
import android.media.MediaPlayer
import com.elvirel.gasdetector.R

class AlertSound(val context: Context) {
    val mediaPlayer = MediaPlayer.create(context, R.raw.alert)


    fun runOnce() {
        if (mediaPlayer.isPlaying)
            return
        // Clears any loop listener left by runAlert, so that this playback ends after one pass.
        mediaPlayer.setOnCompletionListener(null)
        println("Run once")
        mediaPlayer.start()
    }

    fun runAlert() {
        // Restarting from the completion listener loops the clip until stop pauses it or runOnce
        // removes the listener.
        mediaPlayer.setOnCompletionListener {
            it.start()
        }
        mediaPlayer.start()
    }

    fun stop() {
        if (mediaPlayer.isPlaying.not())
            return

        println("Stop")
        mediaPlayer.pause()
        mediaPlayer.seekTo(0)
    }
}
