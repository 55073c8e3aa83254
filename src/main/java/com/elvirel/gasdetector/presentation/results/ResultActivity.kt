/*
 * Shows totals from ConfigurationRepository and lets the user wipe them. The repository is fetched
 * when the activity is constructed. onCreate reads each count into its label only once, so the
 * numbers do not refresh while the screen stays open.
 */
package com.elvirel.gasdetector.presentation.results

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.dorvevik.Dorvevik
import com.elvirel.gasdetector.R
import com.elvirel.gasdetector.doamin.ConfigurationRepository
import kotlinx.android.synthetic.main.activity_results.*

class ResultActivity : AppCompatActivity() {

    val repository = Dorvevik.getRepository(ConfigurationRepository::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_results)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Finishes right after the reset, so the labels filled below never go on showing counts
        // from before it.
        remove_all_results.setOnClickListener {
            repository.resetCorrectAnswers()
            finish()
        }

        all_configurations.text = repository.count().toString()
        // Each label takes the count for one value passed to countByanswerCorrect: 1, 0 and -1
        // fill the correct, incorrect and without-answer fields.
        correct_answers.text = repository.countByanswerCorrect(1).toString()
        incorrect_answers.text = repository.countByanswerCorrect(0).toString()
        without_answers.text = repository.countByanswerCorrect(-1).toString()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ResultActivity::class.java))
        }
    }
}
