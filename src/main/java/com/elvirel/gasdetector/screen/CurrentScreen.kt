/*
 * Screen-size-specific setup contract; only size, density and start-button setup must be
 * implemented.
 */
package com.elvirel.gasdetector.screen

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.Button

interface CurrentScreen {

    fun getCurrentScreenSize(): Point

    fun getDensity(): Float

    /**
     * Scales by density and rounds to nearest, e.g. 10 at 2.5 gives 25.
     */
    fun inDensity(value: Int) =
        Math.round(getDensity() * value)

    fun setupDisplayData(view: ViewGroup) {}

    fun setupStartMachineButton(button: Button)

    fun setupStatusIndicator(view: View) {}
}
