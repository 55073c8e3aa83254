/*
 * Prepares what every screen relies on before the first one runs: the database behind the
 * repositories, and the context that Preferences and FontUtils read from.
 */
package com.elvirel.gasdetector

import android.app.Application
import com.dorvevik.Dorvevik
import com.elvirel.gasdetector.doamin.GasDetectorDataSource
import com.elvirel.gasdetector.utils.FontUtils
import com.elvirel.gasdetector.utils.Preferences

class GasDetectorApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Preferences.init(this)
        FontUtils.init(this)
        Dorvevik.initializeDatabase(GasDetectorDataSource(this))
    }
}
