/*
 * Explains how to use the app; the up arrow goes back to the menu.
 */
package com.elvirel.gasdetector.presentation.help

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.elvirel.gasdetector.R

class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        setSupportActionBar(findViewById(R.id.toolbar))
        // The up arrow needs the toolbar installed as the action bar on the line above; the ?.
        // skips it when there is no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // android.R.id.home is the id the up arrow sends; going back finishes this screen
                // instead of starting the menu anew.
                onBackPressed()
            }
        }
        // Every item, home included, also reaches the superclass, whose answer is returned.
        return super.onOptionsItemSelected(item)
    }
}
