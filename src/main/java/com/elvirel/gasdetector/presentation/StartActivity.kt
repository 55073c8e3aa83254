/*
 * Main menu: it sets the toolbar as the action bar and wires five buttons. Learn the Basics always
 * opens, while detector selection, applying knowledge, results and help open only once the
 * USER_READ_BASICS preference is true. Otherwise a dialog asks the user to read the basics first.
 */
package com.elvirel.gasdetector.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import com.elvirel.gasdetector.R
import com.elvirel.gasdetector.presentation.applyKnowledge.ApplyKnowledgeActivity
import com.elvirel.gasdetector.presentation.help.HelpActivity
import com.elvirel.gasdetector.presentation.learnBasics.LearnBasicsActivity
import com.elvirel.gasdetector.presentation.results.ResultActivity
import com.elvirel.gasdetector.presentation.selectGasDetector.SelectGasDetectorActivity
import com.elvirel.gasdetector.utils.Preferences

class StartActivity : AppCompatActivity() {

    companion object {
        /**
         * Lets other activities open the menu without building the intent themselves;
         * LauncherActivity uses it.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, StartActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<Button>(R.id.learn_basics_button).setOnClickListener {
            // This is the only button without the USER_READ_BASICS check.
            LearnBasicsActivity.start(this@StartActivity)
        }

        findViewById<Button>(R.id.select_gas_detector_button).setOnClickListener {
            // Read on every click rather than once in onCreate, so a flag set elsewhere unlocks
            // the button without recreating this screen; a missing value counts as false.
            val isLearnBasicsRead = Preferences.getBoolean("USER_READ_BASICS", false)

            if (isLearnBasicsRead.not()) {
                showWarning()
                // The labelled return ends only this click handler, not onCreate.
                return@setOnClickListener
            }

            SelectGasDetectorActivity.start(this@StartActivity)
        }

        findViewById<Button>(R.id.apply_your_knowledge_button).setOnClickListener {
            val isLearnBasicsRead = Preferences.getBoolean("USER_READ_BASICS", false)

            if (isLearnBasicsRead.not()) {
                showWarning()
                return@setOnClickListener
            }

            ApplyKnowledgeActivity.start(this@StartActivity)
        }

        findViewById<Button>(R.id.results_button).setOnClickListener {
            val isLearnBasicsRead = Preferences.getBoolean("USER_READ_BASICS", false)

            if (isLearnBasicsRead.not()) {
                showWarning()
                return@setOnClickListener
            }

            ResultActivity.start(this@StartActivity)
        }

        findViewById<Button>(R.id.help_button).setOnClickListener {
            val isLearnBasicsRead = Preferences.getBoolean("USER_READ_BASICS", false)

            if (isLearnBasicsRead.not()) {
                showWarning()
                return@setOnClickListener
            }

            // Unlike the other targets, Help is opened with an explicit intent here instead of
            // through a start helper on its class.
            startActivity(Intent(this@StartActivity, HelpActivity::class.java))
        }
    }

    private fun showWarning() {
        // Shown on every blocked click; the Ok button only dismisses it and leaves the user on the
        // menu.
        AlertDialog.Builder(this@StartActivity).setTitle("Error!")
                .setMessage("Before using the app, tap to \"Learn the Basics\"")
                .setPositiveButton("Ok") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }
}
