/*
 * Lists every stored configuration and lets a row be opened for editing. A tap starts
 * EditConfigurationActivity with the row's id and list position. When that activity returns a
 * result carrying both, the configuration is loaded again from the repository and written back
 * into the same adapter slot, redrawing only that row.
 */
package com.elvirel.gasdetector.presentation.configurations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import com.dorvevik.Dorvevik
import com.elvirel.gasdetector.R
import com.elvirel.gasdetector.data.Configuration
import com.elvirel.gasdetector.doamin.ConfigurationRepository
import kotlinx.android.synthetic.main.activity_configurations.*

class ConfigurationsActivity : AppCompatActivity() {
    // Obtained when the activity is constructed, and used both for the initial load and for
    // reloading an edited row.
    val repository = Dorvevik.getRepository(ConfigurationRepository::class.java)
    val adapter = ListViewAdapter()

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ConfigurationsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_configurations)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Typed as MutableList so onActivityResult can overwrite entries in place; the list is
        // also printed to standard output.
        adapter.data = (repository.findAll() as MutableList<Configuration>)
                .apply {
                    println(this)
                }

        list_view.layoutManager = LinearLayoutManager(this)
        list_view.adapter = adapter

        adapter.clickListener = { position ->
            EditConfigurationActivity.start(this, adapter.data[position].id, position)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result leaves the list unchanged; any other result code is treated as an
        // edit.
        if (resultCode == Activity.RESULT_CANCELED) return

        if (data != null) {
            // Missing extras fall back to id 0 and position 0, so a result without them reloads id
            // 0 into the first row.
            val id = data.getLongExtra("id", 0L)
            val position = data.getIntExtra("position", 0)
            val configuration = repository.findOne(id)

            adapter.data[position] = configuration

            adapter.notifyItemChanged(position)
        }
    }
}
