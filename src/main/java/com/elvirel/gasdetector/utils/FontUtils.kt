package com.elvirel.gasdetector.utils

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface

/**
 * Loads fonts shipped in the app's assets by file name. init must run first; the Application
 * does it.
 */
object FontUtils {

    private lateinit var assets: AssetManager

    fun init(context: Context) {
        assets = context.assets
    }

    fun getFont(name: String): Typeface = Typeface.createFromAsset(assets, name)
}
