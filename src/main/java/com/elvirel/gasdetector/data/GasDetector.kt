/*
 * Fixed catalogue of detector models, each tying a display name to its layout and to two
 * drawables, one shown without alerts and one with.
 */
package com.elvirel.gasdetector.data

import android.support.annotation.DrawableRes
import android.support.annotation.LayoutRes
import com.elvirel.gasdetector.R

enum class GasDetector(val modelName: String, @LayoutRes val layout: Int, @DrawableRes val withoutAlert: Int, @DrawableRes val withAlert: Int) {
    MICRO_CLIP("MicroClip X3 4-Gas Detector", R.layout.model_microclip_gas_detector, R.drawable.ic_yellow_gas, R.drawable.ic_yellow_gas_with_alerts),
    QRAE("Qrae II", R.layout.model_qrae_gas_detector, R.drawable.model_qrae_without_alerts, R.drawable.model_qrae_with_alert),
    ALTAIR("Altair 5X Gas Detector", R.layout.model_altair_gas_detector, R.drawable.model_altair_without_alerts, R.drawable.model_altair_with_alerts);

    companion object {
        /**
         * Lists names in declaration order, so index i here matches values()[i]; a new constant
         * has to be added both to the enum and to this list to keep them aligned.
         */
        fun names(): Array<CharSequence> {
            return arrayOf(MICRO_CLIP.modelName,
                    QRAE.modelName,
                    ALTAIR.modelName)
        }
    }
}
