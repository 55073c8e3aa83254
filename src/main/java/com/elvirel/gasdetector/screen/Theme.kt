/*
 * Picks a CurrentScreen implementation by matching the screen size's y value against fixed pixel
 * counts, logging the size first and falling back to the full-HD screen when no count matches.
 */
package com.elvirel.gasdetector.screen

import android.graphics.Point
import android.util.Log

class Theme(private val currentScreenSize: Point, val density: Float) {

    fun getScreen(): CurrentScreen {
        Log.i("Theme","Screen ${currentScreenSize.y} - ${currentScreenSize.x}")
        // Only y is compared, so 1920 and an unlisted 2400 both give FullHdScreen.
        val screen = when(currentScreenSize.y) {
            1920 -> FullHdScreen(currentScreenSize, density)
            854 -> FWVGA(currentScreenSize, density)
            2560 -> TwoKHd(currentScreenSize, density)
            1280 -> Hd(currentScreenSize, density)
            800 -> Qhd(currentScreenSize, density)
            else -> FullHdScreen(currentScreenSize, density)
        }
        println(screen)
        return screen
    }
}
