/*
 * Hosts the MicroClip detector layout and offers screen-size helpers: a lazily built
 * CurrentScreen, a scaling factor taken from display width, and the status bar height.
 */
package com.elvirel.gasdetector

import android.graphics.Point
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.elvirel.gasdetector.screen.CurrentScreen
import com.elvirel.gasdetector.screen.Theme

class MainActivity : AppCompatActivity() {

    /**
     * Computed once, on first access, from the default display size in pixels and the display
     * density.
     */
    val currentScreen: CurrentScreen by lazy {
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        val density = this@MainActivity.resources.displayMetrics.density
        Theme(point, density).getScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.model_microclip_gas_detector)
    }

    // Helper function to calc percentage
    fun calculatePercentage(): Double {
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        // Reduces to width divided by 1080, so a 540 px wide display gives 0.5 and a 1080 px one
        // gives 1.0.
        return (size.x * 100).toDouble() / 1080 / 100
    }

    fun getSizeWithPercentage(size: Int): Float {
        // Scales size by the factor: with a factor of 0.5 and a size of 100 the result is 50.0.
        return (calculatePercentage() * size).toFloat()
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform dimension is absent, and the height then stays
        // 0.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
}
