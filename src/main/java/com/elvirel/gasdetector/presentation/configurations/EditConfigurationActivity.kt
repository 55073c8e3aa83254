/*
 * Lets the user create or edit a gas detector configuration: it loads an existing record by the id
 * extra or starts from a new one, shows the model and four gas values in editable fields, and
 * writes them back on save. Each field's Next action parses its text into the shared configuration
 * early and flags values above 100. Save then re-reads all four fields, rejects any value above
 * 100, runs the safety validation, and updates or inserts the record through the repository before
 * finishing. The model is switched through a single-choice dialog that changes the same
 * configuration in place.
 */
package com.elvirel.gasdetector.presentation.configurations

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.dorvevik.Dorvevik
import com.elvirel.gasdetector.R
import com.elvirel.gasdetector.data.Configuration
import com.elvirel.gasdetector.data.GasDetector
import com.elvirel.gasdetector.doamin.ConfigurationRepository
import com.elvirel.gasdetector.utils.GasDetectorValidator

import java.math.BigDecimal
import java.math.RoundingMode

class EditConfigurationActivity : AppCompatActivity() {

    companion object {

        /**
         * Opens the editor for an existing record with request code 1. The id selects the record
         * to load, and position travels in the intent, which save hands back as the result intent
         * after an update.
         */
        fun start(activity: Activity, id: Long, position: Int) {
            activity.startActivityForResult(Intent(activity, EditConfigurationActivity::class.java)
                    .putExtra("id", id)
                    .putExtra("position", position), 1)
        }

        /**
         * Opens the editor with no id, so onCreate builds a new Configuration and save inserts it
         * without setting a result.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, EditConfigurationActivity::class.java))
        }

    }

    /**
     * Resolved through Dorvevik on first access rather than at construction.
     */
    val repository: ConfigurationRepository by lazy {
        Dorvevik.getRepository(ConfigurationRepository::class.java)
    }

    /**
     * Assigned once in onCreate and shared by the field listeners, the model dialog and save,
     * which all mutate this same instance.
     */
    lateinit var configuration: Configuration


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_configuration)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val id = intent.getLongExtra("id", -1L)

        // A missing extra defaults to -1, and any id not above 0 means a new record; for example,
        // start(activity) yields -1 and a fresh Configuration.
        configuration = if (id > 0) {
            repository.findOne(id)
        } else {
            Configuration()
        }
        val modelNameView = findViewById<TextView>(R.id.model_name)
        modelNameView.text = configuration.model.modelName


        val o2ValueView = findViewById<EditText>(R.id.o2_value)
        o2ValueView.setText(configuration.o2.toString())
        o2ValueView.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED
        // Unsigned decimal keys for O2 and LEL, which are stored as doubles; H2S and CO below
        // accept digits only because they are parsed to Int.
        o2ValueView.keyListener = DigitsKeyListener.getInstance(false, true)


        val h2sValueView = findViewById<EditText>(R.id.h2s_value)
        h2sValueView.setText(configuration.h2s.toString())
        h2sValueView.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED
        h2sValueView.keyListener = DigitsKeyListener.getInstance(false, false)


        val coValueView = findViewById<EditText>(R.id.co_value)
        coValueView.setText(configuration.co.toString())
        coValueView.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED
        coValueView.keyListener = DigitsKeyListener.getInstance(false, false)


        val lelValueView = findViewById<EditText>(R.id.lel_value)
        lelValueView.setText(configuration.lel.toString())
        lelValueView.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED
        lelValueView.keyListener = DigitsKeyListener.getInstance(false, true)


        // Commits the typed value as soon as the user presses Next; text that is no number only
        // marks the field. Returning false leaves the default handling in place, so focus still
        // moves on.
        o2ValueView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Rounds half-up to two places before storing; for example, 20.955 becomes
                    // 20.96.
                    try {
                        configuration.o2 = BigDecimal(o2ValueView.text.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    } catch (e: NumberFormatException) {
                        o2ValueView.error = "Please enter a correct value"
                        return false
                    }

                    // Only marks the field; the value stays in the configuration, and save later
                    // blocks it.
                    if (configuration.o2 > 100) {
                        o2ValueView.error = "Value must be less that 100"
                    }
                }

                return false
            }
        })

        h2sValueView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    try {
                        configuration.h2s = h2sValueView.text.toString().toInt()
                    } catch (e: NumberFormatException) {
                        h2sValueView.error = "Please enter a correct value"
                        return false
                    }

                    if (configuration.h2s > 100) {
                        h2sValueView.error = "Value must be less that 100"
                    }
                }
                return false
            }
        })

        coValueView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    try {
                        configuration.co = coValueView.text.toString().toInt()
                    } catch (e: NumberFormatException) {
                        coValueView.error = "Please enter a correct value"
                        return false
                    }

                    if (configuration.co > 100) {
                        coValueView.error = "Value must be less that 100"
                    }
                }
                return false
            }
        })


        lelValueView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    try {
                        configuration.lel = BigDecimal(lelValueView.text.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
                    } catch (e: NumberFormatException) {
                        lelValueView.error = "Please enter a correct value"
                        return false
                    }

                    if (configuration.lel > 100) {
                        lelValueView.error = "Value must be less that 100"
                    }
                }
                return false
            }
        })

        // Tapping the model row opens the picker, which edits the shared configuration directly.
        findViewById<LinearLayout>(R.id.change_model).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                changeGasDetector(configuration)
            }
        })

        findViewById<Button>(R.id.save_button).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                save()
            }
        })

    }


    /**
     * Re-reads every field instead of relying on the Next listeners, so a value typed without
     * pressing Next still reaches the configuration. It applies the same two-place rounding to O2
     * and LEL.
     */
    private fun addValuesToConfiguration() {

        val o2ValueView = findViewById<EditText>(R.id.o2_value)
        configuration.o2 = BigDecimal(o2ValueView.text.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()

        val h2sValueView = findViewById<EditText>(R.id.h2s_value)
        configuration.h2s = h2sValueView.text.toString().toInt()

        val coValueView = findViewById<EditText>(R.id.co_value)
        configuration.co = coValueView.text.toString().toInt()


        val lelValueView = findViewById<EditText>(R.id.lel_value)
        configuration.lel = BigDecimal(lelValueView.text.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()

    }

    fun save() {

        // An empty field, a lone decimal point or an overlong number cannot be parsed, and is
        // refused like a value above 100. The comparison is strict, so exactly 100 passes and
        // 100.01 blocks the save.
        try {
            addValuesToConfiguration()
        } catch (e: NumberFormatException) {
            Toast.makeText(this, "Please enter correct values before save.", Toast.LENGTH_LONG).show()
            return
        }
        if (configuration.o2 > 100 || configuration.h2s > 100 || configuration.co > 100 || configuration.lel > 100) {
            Toast.makeText(this, "Please enter correct values before save.", Toast.LENGTH_LONG).show()
            return
        }

        // The LEL field only supplies a window token for hiding the keyboard.
        hideKeyboard(findViewById<EditText>(R.id.lel_value))


        // Runs before the repository call, so the stored configuration is the one after
        // validation.
        GasDetectorValidator.validateOnSafety(configuration)

        // A positive id means the record came from the repository, so it is updated and the
        // launching intent, carrying id and position, is returned with RESULT_OK. New records are
        // inserted, and no result is set.
        if (configuration.id > 0) {
            // Set to -1 on every update of an existing record.
            configuration.answerCorrect = -1
            repository.update(configuration)
            setResult(Activity.RESULT_OK, intent)
        } else {
            repository.save(configuration)
        }
        finish()
    }

    /**
     * Preselects the current model by its ordinal, and maps the chosen index back through
     * GasDetector.values(), so this relies on names() listing the models in values() order.
     */
    fun changeGasDetector(configuration: Configuration ) {
        AlertDialog.Builder(this)
                .setTitle("Change Gas Detector model.")
                .setSingleChoiceItems(GasDetector.names(), configuration.model.ordinal, object : DialogInterface.OnClickListener{
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        configuration.model = GasDetector.values().get(which)
                        findViewById<TextView>(R.id.model_name).text = configuration.model.modelName
                        dialog.dismiss()
                    }

                })
                .show()

    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * The toolbar's up arrow is routed through onBackPressed, so it leaves without saving.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }
}
