/*
 * Lets the user pick one of three gas detector models, saves the choice under CURRENT_GAS_DETECTOR
 * and opens ApplyKnowledgeActivity. Each click handler writes the preference first and then calls
 * selectCurrentGasDetector, which reads it back to move the check mark. The stored preference
 * therefore decides which title is marked. The options menu adds shortcuts to creating and listing
 * configurations.
 */
package com.elvirel.gasdetector.presentation.selectGasDetector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import com.elvirel.gasdetector.R
import com.elvirel.gasdetector.data.GasDetector
import com.elvirel.gasdetector.data.GasDetector.ALTAIR
import com.elvirel.gasdetector.data.GasDetector.MICRO_CLIP
import com.elvirel.gasdetector.data.GasDetector.QRAE
import com.elvirel.gasdetector.presentation.applyKnowledge.ApplyKnowledgeActivity
import com.elvirel.gasdetector.presentation.configurations.ConfigurationsActivity
import com.elvirel.gasdetector.presentation.configurations.EditConfigurationActivity
import com.elvirel.gasdetector.utils.Preferences
import kotlinx.android.synthetic.main.activity_select_gas_detector.*

class SelectGasDetectorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_gas_detector)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        micro_clip_gas_detector.setOnClickListener {
            // Stores the enum constant's name, which selectCurrentGasDetector later turns back
            // into a constant with valueOf.
            Preferences.putString("CURRENT_GAS_DETECTOR", MICRO_CLIP.name)
            // Marks the new choice before leaving, so the check is already in the right place when
            // the user comes back here.
            selectCurrentGasDetector()
            ApplyKnowledgeActivity.start(this)
        }

        qrae_gas_detector.setOnClickListener {
            Preferences.putString("CURRENT_GAS_DETECTOR", QRAE.name)
            selectCurrentGasDetector()
            ApplyKnowledgeActivity.start(this)
        }

        altair_gas_detector.setOnClickListener {
            Preferences.putString("CURRENT_GAS_DETECTOR", ALTAIR.name)
            selectCurrentGasDetector()
            ApplyKnowledgeActivity.start(this)
        }

        // Marks the saved choice when the screen opens. With nothing saved, the default MICRO_CLIP
        // name gets the check.
        selectCurrentGasDetector()


    }


    fun selectCurrentGasDetector() {
        // All three titles are cleared first, so a previously checked title loses its mark before
        // the new one is set. Zero resource ids remove any drawable.
        microclip_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        qrae_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        altair_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // valueOf throws for a string that is not a GasDetector constant name. The handlers above
        // only ever store such names.
        when (GasDetector.valueOf(Preferences.getString("CURRENT_GAS_DETECTOR", MICRO_CLIP.name))) {
            MICRO_CLIP -> microclip_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_24dp, 0)
            QRAE -> qrae_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_24dp, 0)
            ALTAIR -> altair_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_24dp, 0)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.select_gas_detector, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            // Opens EditConfigurationActivity, and this screen stays underneath it.
            R.id.action_add -> {
                EditConfigurationActivity.start(this)
            }
            R.id.action_show_configuration -> {
                ConfigurationsActivity.start(this)
            }
        }
        // Every handled case, home included, still returns whatever the superclass reports.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SelectGasDetectorActivity::class.java))
        }
    }

}
