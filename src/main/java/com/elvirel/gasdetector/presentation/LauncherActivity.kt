/*
 * Entry screen that, on the first launch only, shows a spinner while random configurations are
 * generated on a background thread and then opens StartActivity; on later launches it opens
 * StartActivity at once.
 */
package com.elvirel.gasdetector.presentation

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.elvirel.gasdetector.utils.Preferences
import com.elvirel.gasdetector.utils.RandomConfigurationGenerator
import java.util.concurrent.Executors

class LauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isFirstRun = Preferences.getBoolean("IS_FIRST_RUN", true)
        if (isFirstRun) {
            // The flag is cleared only once generation ends, so a launch cut short generates
            // again; the manifest keeps this activity through rotation, so it runs once.
            showProgressBar()
            createConfigurations()
        } else {
            StartActivity.start(this@LauncherActivity)
            // finish removes the launcher, so Back from StartActivity does not return to it.
            finish()
        }
    }

    private fun showProgressBar(): ProgressBar {
        val progressBar = ProgressBar(this)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply {
            // 56 is converted from dp to pixels; at density 2.0 the margin is 112 px.
            bottomMargin = (56 * resources.displayMetrics.density).toInt()
        }
        addContentView(progressBar, params)
        return progressBar
    }

    private fun createConfigurations() {
        val executor = Executors.newSingleThreadExecutor()
        // Generation runs off the main thread so the spinner keeps animating; navigation then
        // happens back on the UI thread through runOnUiThread.
        executor.execute {
            RandomConfigurationGenerator.generate()
            Preferences.putBoolean("IS_FIRST_RUN", false)
            runOnUiThread {
                StartActivity.start(this@LauncherActivity)
                finish()
            }
        }
        // The thread ends once generation is done.
        executor.shutdown()
    }
}
