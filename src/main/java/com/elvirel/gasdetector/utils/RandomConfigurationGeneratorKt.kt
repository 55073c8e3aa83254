@file:JvmName("RandomConfigurationGeneratorKt")

package com.elvirel.gasdetector.utils

import com.elvirel.gasdetector.data.Configuration
import java.util.Random

/**
 * Throws on an empty list, since nextInt needs a positive bound.
 */
fun getRandomConfiguration(configurations: List<Configuration>) =
    configurations[Random().nextInt(configurations.size)]
