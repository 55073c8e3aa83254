/*
 * Fills the configuration repository with random sample readings for three detector models, saving
 * one safe and one unsafe configuration per round. Readings come from the two random helpers, and
 * getRandomConfiguration picks one entry from a list.
 */
package com.elvirel.gasdetector.utils

import com.dorvevik.Dorvevik
import com.elvirel.gasdetector.data.Configuration
import com.elvirel.gasdetector.data.GasDetector
import com.elvirel.gasdetector.doamin.ConfigurationRepository
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random

object RandomConfigurationGenerator {

    fun generate() {
        val repository = Dorvevik.getRepository(ConfigurationRepository::class.java)

        // The range 0..10 is inclusive, so each model gets 11 safe and 11 unsafe saves, 66 in
        // total.
        arrayOf(GasDetector.MICRO_CLIP, GasDetector.QRAE, GasDetector.ALTAIR).forEach { device ->
            (0..10).forEach { _ ->
                repository.save(createSafeConfiguration(device))
                repository.save(createNotSafeConfiguration(device))
            }
        }
    }

    private fun createSafeConfiguration(gasDetector: GasDetector): Configuration =
        Configuration().apply {
            model = gasDetector
            isSafe = true
            o2 = random(19.5, 23.5)
            h2s = random(0, 9)
            co = random(0, 34)
            lel = random(0.0, 9.0)
        }

    private fun createNotSafeConfiguration(gasDetector: GasDetector): Configuration =
        Configuration().apply {
            model = gasDetector
            isSafe = false
            // Both bounds are drawn first, so O2 falls between a value in 0.0–19.4 and one in
            // 23.6–100.0.
            o2 = random(random(0.0, 19.4), random(23.6, 100.0))
            h2s = random(10, 100)
            co = random(35, 100)
            lel = random(9.0, 100.0)
        }

    /**
     * Maps a draw in [0,1) onto min..max and rounds half-up to two decimals, e.g. 19.5 + 4.0 × 0.5
     * = 21.5.
     */
    fun random(min: Double, max: Double): Double = BigDecimal(min + (max - min) * Random().nextDouble()).setScale(2, RoundingMode.HALF_UP).toDouble()

    /**
     * Adding 1 to the span includes max: random(0, 9) yields 0 through 9.
     */
    fun random(min: Int, max: Int): Int = Random().nextInt((max - min) + 1) + min

}

/**
 * Picks a uniform index; an empty list makes nextInt throw.
 */
fun getRandomConfiguration(configurations: List<Configuration>) =
    configurations[Random().nextInt(configurations.size)]
