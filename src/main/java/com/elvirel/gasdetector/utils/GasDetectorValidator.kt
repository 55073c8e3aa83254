/*
 * Checks a Configuration's four gas readings against fixed limits: validateOnSafety writes the
 * outcome into isSafe, and getNotValidError chooses which reading's error to report.
 */
package com.elvirel.gasdetector.utils

import com.elvirel.gasdetector.data.Configuration

object GasDetectorValidator {

    // Sets the safe flag: true only when all four readings pass their checks
    fun validateOnSafety(configuration: Configuration) {

        // Passes from 19.5 through 23.5 inclusive, e.g. 19.4 fails and 23.5 passes.
        val o2 = configuration.o2.let {
            when {
                it < 19.5 -> false
                it > 23.5 -> false
                else -> true
            }
        }

        // The first failing reading makes the configuration unsafe; later readings are not checked.
        if(!o2) {
            configuration.isSafe = false
            return
        }

        // Passes from 0 up to but excluding 10, so 9.99 passes and 10 fails.
        val h2s = configuration.h2s.let {
            when {
                it < 0 -> false
                it >= 10 -> false
                else -> true
            }
        }

        if(!h2s) {
            configuration.isSafe = false
            return
        }

        val co = configuration.co.let {
            when {
                it < 0 -> false
                it >= 35 -> false
                else -> true
            }
        }

        if(!co) {
            configuration.isSafe = false
            return
        }

        // Passes from 0 through 9.0; as the last check its result is written straight to isSafe.
        val lel = configuration.lel.let {
            when {
                it < 0 -> false
                it > 9.0 -> false
                else -> true
            }
        }

        configuration.isSafe = lel
    }

    /**
     * H2S is tested before O2, so a configuration failing both reports H2S; when no test matches,
     * LEL is returned.
     */
    fun getNotValidError(configuration: Configuration): ErrorDevice {
        if (configuration.h2s >= 10) return ErrorDevice.H2S

        if (configuration.o2 < 19.5 || configuration.o2 > 23.5) return ErrorDevice.O2

        if (configuration.co >= 35) return ErrorDevice.CO

        if (configuration.lel > 10) return ErrorDevice.LEL

        return ErrorDevice.LEL
    }

}
