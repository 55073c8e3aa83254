/*
 * Hosts a swipeable walkthrough. onCreate installs the toolbar with an up arrow, gives the pager a
 * ViewPagerAdapter and binds the page indicator to that pager. start launches the screen from any
 * activity.
 */
package com.elvirel.gasdetector.presentation.learnBasics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.elvirel.gasdetector.R
import kotlinx.android.synthetic.main.activity_learn_basics.*

class LearnBasicsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn_basics)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        view_pager.adapter = ViewPagerAdapter(supportFragmentManager)

        // This runs after the adapter is assigned, so the indicator is bound to a pager that
        // already has its pages.
        view_pager_indicator.setupWithViewPager(view_pager)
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
            activity.startActivity(Intent(activity, LearnBasicsActivity::class.java))
        }
    }
}
