/*
 * Shows a welcome screen and, once the proceed button is pressed, hides it and places a fragment
 * for the gas detector model saved in preferences into the model area. The model is read once in
 * onCreate and captured by the click listener.
 */
package com.elvirel.gasdetector.presentation.applyKnowledge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import com.elvirel.gasdetector.R
import com.elvirel.gasdetector.data.GasDetector
import com.elvirel.gasdetector.utils.Preferences
import kotlinx.android.synthetic.main.activity_apply_knowledge.*

class ApplyKnowledgeActivity : AppCompatActivity() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ApplyKnowledgeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_knowledge)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Reads the stored detector name, falling back to the name of the MICRO_CLIP constant when
        // none is saved; valueOf throws if the stored string matches no GasDetector constant.
        val currentGasDetector = Preferences.getString(
                "CURRENT_GAS_DETECTOR",
                GasDetector.MICRO_CLIP.name
        ).let {
            GasDetector.valueOf(it)
        }

        proceed_button.setOnClickListener {
            welcome_layout.visibility = View.GONE
            showCurrentModelLayout(currentGasDetector)
        }
    }

    // The home arrow goes back, and the call still falls through to super for its return value.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun showCurrentModelLayout(currentGasDetector: GasDetector) {
        // replace swaps out any fragment already in model_layout, so a second press does not stack
        // fragments.
        supportFragmentManager.beginTransaction()
                .replace(R.id.model_layout, QRAEModelFragment.start(currentGasDetector))
                .commit()
    }
}
