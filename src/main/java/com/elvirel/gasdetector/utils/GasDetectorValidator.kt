package com.elvirel.gasdetector.utils

import com.elvirel.gasdetector.data.Configuration

object GasDetectorValidator {

    // Updates the safe flag from the first reading whose result differs from the stored flag
    fun validateOnSafety(configuration: Configuration) {

        val o2 = configuration.o2.let {
            when {
                it < 19.5 -> false
                it > 23.5 -> false
                else -> true
            }
        }

        // Each check returns as soon as it flips the flag, so later readings are only checked when
        // this one agrees with the stored flag.
        if(configuration.isSafe != o2) {
            configuration.isSafe = o2
            return
        }

        val h2s = configuration.h2s.let {
            when {
                it < 0 -> false
                it >= 10 -> false
                else -> true
            }
        }

        if(configuration.isSafe != h2s) {
            configuration.isSafe = h2s
            return
        }

        val co = configuration.co.let {
            when {
                it < 0 -> false
                it >= 35 -> false
                else -> true
            }
        }

        if(configuration.isSafe != co) {
            configuration.isSafe = co
            return
        }

        val lel = configuration.lel.let {
            when {
                it < 0 -> false
                // Above 9.0 counts as unsafe here, so 9.5 is rejected though below 10.
                it > 9.0 -> false
                else -> true
            }
        }

        if(configuration.isSafe != lel) {
            configuration.isSafe = lel
        }
    }

    fun getNotValidError(configuration: Configuration): ErrorDevice {
        // H2S is checked before O2, so when both are out of range the H2S error wins.
        if (configuration.h2s >= 10) return ErrorDevice.H2S

        if (configuration.o2 < 19.5 || configuration.o2 > 23.5) return ErrorDevice.O2

        if (configuration.co >= 35) return ErrorDevice.CO

        if (configuration.lel > 10) return ErrorDevice.LEL

        // Also returned when every reading passes these checks.
        return ErrorDevice.LEL
    }

}
