/*
 * The screen classes Theme picks by display height. Each keeps the size and density it is built
 * with and sizes the start button in density-independent units of its own.
 */
package com.elvirel.gasdetector.screen

import android.graphics.Point
import android.view.ViewGroup
import android.widget.Button

abstract class SizedScreen(private val size: Point, private val density: Float, private val buttonSize: Int) : CurrentScreen {

    override fun getCurrentScreenSize(): Point = size

    override fun getDensity(): Float = density

    override fun setupStartMachineButton(button: Button) {
        button.layoutParams = (button.layoutParams ?: ViewGroup.LayoutParams(0, 0)).apply {
            width = inDensity(buttonSize)
            height = inDensity(buttonSize)
        }
    }
}

class FullHdScreen(size: Point, density: Float) : SizedScreen(size, density, 64)

class FWVGA(size: Point, density: Float) : SizedScreen(size, density, 40)

class TwoKHd(size: Point, density: Float) : SizedScreen(size, density, 72)

class Hd(size: Point, density: Float) : SizedScreen(size, density, 56)

class Qhd(size: Point, density: Float) : SizedScreen(size, density, 48)
