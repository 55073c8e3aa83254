/*
 * Lists each gas reading's failure with its displayed message.
 */
package com.elvirel.gasdetector.utils

enum class ErrorDevice(val error: String) {
    O2("02 levels must be between 19.5-23.5%"),
    H2S("H2S must be less than 10ppm"),
    CO("CO must be less than 35ppm"),
    LEL("LEL must be less than 10%")
}
