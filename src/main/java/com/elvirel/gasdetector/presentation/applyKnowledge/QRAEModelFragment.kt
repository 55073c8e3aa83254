/*
 * Runs a practice screen for one gas detector model: the user switches the simulated device on,
 * starts training, and judges randomly chosen stored configurations as safe or not safe. start
 * puts the detector in the arguments, onCreateView reads it to choose the layout, and
 * onActivityCreated wires the buttons, fonts and the model's configuration list. Each answer goes
 * through checkAnswer, which shows a dialog, stores answerCorrect through the repository and asks
 * updateTestingConfiguration for the next configuration after a 2000 ms load. isStarted and
 * isEnabled decide which controls are visible, and both delayed callbacks return early once the
 * view is gone.
 */
package com.elvirel.gasdetector.presentation.applyKnowledge

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.dorvevik.Dorvevik
import com.elvirel.gasdetector.R
import com.elvirel.gasdetector.data.Configuration
import com.elvirel.gasdetector.data.GasDetector
import com.elvirel.gasdetector.doamin.ConfigurationRepository
import com.elvirel.gasdetector.presentation.AlertSound
import com.elvirel.gasdetector.presentation.Sound
import com.elvirel.gasdetector.utils.ErrorDevice
import com.elvirel.gasdetector.utils.FontUtils
import com.elvirel.gasdetector.utils.GasDetectorValidator
import com.elvirel.gasdetector.utils.RandomConfigurationGenerator
import com.elvirel.gasdetector.utils.getRandomConfiguration

class QRAEModelFragment : Fragment(), View.OnClickListener {
    /**
     * Fetched when the fragment object is constructed, before any lifecycle callback; it supplies
     * this model's configurations and saves each answer.
     */
    val repository: ConfigurationRepository = Dorvevik.getRepository(ConfigurationRepository::class.java)

    var isStarted: Boolean = false
    var isEnabled: Boolean = false

    /**
     * Null until the first load finishes; while it is null checkAnswer and runRandomAlertSound do
     * nothing.
     */
    var currentTestingConfiguration: Configuration? = null

    /**
     * Empty until onActivityCreated fills it for this detector model; updateTestingConfiguration
     * picks each new configuration from it.
     */
    var configurations: List<Configuration> = listOf()

    /**
     * Set in onCreateView; every later callback reads it, so none of them may run before that.
     */
    lateinit var gasDetector: GasDetector

    /**
     * Created in onActivityCreated; onStop and checkAnswer both call stop on it, so it must exist
     * before they run.
     */
    lateinit var alertSound: AlertSound

    var vibe: Vibrator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The detector comes from the arguments set in start(), which Android keeps when it
        // recreates the fragment.
        gasDetector = arguments!!.getSerializable("gasDetector") as GasDetector
        // Each model supplies its own layout, and the code below expects that layout to contain
        // every view id it looks up.
        return inflater.inflate(gasDetector.layout, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The sound needs the activity, which is available from this callback on.
        alertSound = AlertSound(requireActivity())

        // All four buttons route to this fragment's onClick.
        view!!.findViewById<Button>(R.id.start_stop_machine_button).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.start_stop_training_button).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.safe_button).setOnClickListener(this)
        view!!.findViewById<Button>(R.id.not_safe_button).setOnClickListener(this)

        // The same digital font is applied to all four reading fields.
        val font = FontUtils.getFont("digital-7.ttf")

        view!!.findViewById<TextView>(R.id.h2s_value).typeface = font
        view!!.findViewById<TextView>(R.id.co_value).typeface = font
        view!!.findViewById<TextView>(R.id.o2_value).typeface = font
        view!!.findViewById<TextView>(R.id.lel_value).typeface = font

        // The clip picture starts in the no-alert state.
        view!!.findViewById<FrameLayout>(R.id.micro_clip_gas_detector)
                .setBackgroundResource(gasDetector.withoutAlert)

        // Taps on the root view that no child consumes open a dialog with the no_that_is_incorrect
        // title.
        getView()?.setOnClickListener {
            AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.no_that_is_incorrect)
                    .setMessage(R.string.wrong_turn_on_gas_detector)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        }

        configurations = repository.findByModel(gasDetector)

        // Used only for the short buzz in onStartClicked.
        vibe = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen silences any alarm and puts the clip picture back into the no-alert
        // state.
        alertSound.stop()
        view!!.findViewById<FrameLayout>(R.id.micro_clip_gas_detector)
                .setBackgroundResource(gasDetector.withoutAlert)
    }

    override fun onClick(view: View) {
        // The safe button passes true and the not safe button false, and checkAnswer compares that
        // value with the configuration's isSafe.
        when (view.id) {
            R.id.start_stop_machine_button -> onStartClicked()
            R.id.start_stop_training_button -> onStartTrainingClicked()
            R.id.safe_button -> checkAnswer(true)
            R.id.not_safe_button -> checkAnswer(false)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun checkAnswer(isCorrect: Boolean) {
        // Any alarm raised by runRandomAlertSound is stopped first, so every answer starts from a
        // silent, no-alert device.
        alertSound.stop()
        view!!.findViewById<FrameLayout>(R.id.micro_clip_gas_detector)
                .setBackgroundResource(gasDetector.withoutAlert)

        // Example: pressing safe on an unsafe configuration gives isCorrect true and isSafe false,
        // so it skips the Correct dialog and the not-safe-on-safe branch and reaches the validator
        // branch.
        currentTestingConfiguration?.let { configuration ->
            if (configuration.isSafe == isCorrect) {
                AlertDialog.Builder(requireActivity())
                        .setTitle("Correct")
                        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                        .setOnDismissListener {
                            // Dismissing starts the next 2000 ms load; runRandomAlertSound runs at
                            // once and still sees the configuration just answered, because the new
                            // one is assigned only after the delay.
                            updateTestingConfiguration()
                            runRandomAlertSound()
                            // The result is saved only when the dialog closes, as 1 here and 0 in
                            // both wrong branches.
                            configuration.answerCorrect = 1
                            repository.update(configuration)
                        }
                        .show()
            } else {
                // Both kinds of wrong answer play the alert once before the explanation.
                alertSound.runOnce()

                // The user pressed not safe on a safe configuration; the opposite mismatch goes to
                // the else branch.
                if (!isCorrect && configuration.isSafe) {
                    AlertDialog.Builder(requireActivity())
                            .setTitle("Incorrect")
                            .setMessage("This configuration is safe.")
                            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                            .setOnDismissListener {
                                updateTestingConfiguration()
                                configuration.answerCorrect = 0
                                repository.update(configuration)
                            }
                            .show()

                    view!!.findViewById<FrameLayout>(R.id.micro_clip_gas_detector)
                            .setBackgroundResource(gasDetector.withAlert)

                    // All four readings get correctColor here, while the other branch tints only
                    // the one reading the validator names.
                    view!!.findViewById<LinearLayout>(R.id.o2_layout)
                            .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.correctColor))
                    view!!.findViewById<LinearLayout>(R.id.h2s_layout)
                            .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.correctColor))
                    view!!.findViewById<LinearLayout>(R.id.co_layout)
                            .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.correctColor))
                    view!!.findViewById<LinearLayout>(R.id.lel_layout)
                            .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.correctColor))

                    // The highlight clears 2000 ms later, independent of the dialog, so it may
                    // clear before or after the user dismisses it.
                    clearBackgrounds()
                } else {
                    view!!.findViewById<FrameLayout>(R.id.micro_clip_gas_detector)
                            .setBackgroundResource(gasDetector.withAlert)

                    // The validator names the reading that makes this configuration unsafe, and
                    // the same value supplies the dialog text through its error property.
                    val error = GasDetectorValidator.getNotValidError(configuration)

                    // Only the four listed values tint a reading; any other value tints nothing
                    // but its error text is still shown.
                    when (error) {
                        ErrorDevice.O2 -> {
                            view!!.findViewById<LinearLayout>(R.id.o2_layout)
                                    .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.errorColor))
                        }

                        ErrorDevice.H2S -> {
                            view!!.findViewById<LinearLayout>(R.id.h2s_layout)
                                    .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.errorColor))
                        }

                        ErrorDevice.CO -> {
                            view!!.findViewById<LinearLayout>(R.id.co_layout)
                                    .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.errorColor))
                        }

                        ErrorDevice.LEL -> {
                            view!!.findViewById<LinearLayout>(R.id.lel_layout)
                                    .setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.errorColor))
                        }

                        else -> {}
                    }

                    clearBackgrounds()

                    // The dialog opens after the tint, and the next configuration is requested
                    // only when it is dismissed.
                    AlertDialog.Builder(requireActivity())
                            .setTitle("Incorrect")
                            .setMessage(error.error)
                            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                            .setOnDismissListener {
                                updateTestingConfiguration()
                                configuration.answerCorrect = 0
                                repository.update(configuration)
                            }
                            .show()
                }
            }
        }
    }

    private fun clearBackgrounds() {
        // The callback runs 2000 ms later and does nothing if the view has been destroyed by
        // then. It also ends by calling runRandomAlertSound, so clearing the highlight can start
        // a new false alarm.
        view!!.findViewById<LinearLayout>(R.id.lel_layout).postDelayed({
            if (view == null) return@postDelayed
            view!!.findViewById<FrameLayout>(R.id.micro_clip_gas_detector)
                    .setBackgroundResource(gasDetector.withoutAlert)

            view!!.findViewById<LinearLayout>(R.id.o2_layout)
                    .setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent))
            view!!.findViewById<LinearLayout>(R.id.h2s_layout)
                    .setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent))
            view!!.findViewById<LinearLayout>(R.id.co_layout)
                    .setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent))

            view!!.findViewById<LinearLayout>(R.id.lel_layout)
                    .setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent))

            runRandomAlertSound()
        }, 2000)
    }

    @SuppressLint("SetTextI18n")
    private fun resetValues() {
        // Idle readings shown whenever training stops or the device is switched off.
        view!!.findViewById<TextView>(R.id.h2s_value).text = "0"
        view!!.findViewById<TextView>(R.id.co_value).text = "0.0"
        view!!.findViewById<TextView>(R.id.o2_value).text = "20.9"
        view!!.findViewById<TextView>(R.id.lel_value).text = "0.0"
    }

    // Randomly raises a false alarm while a safe configuration is shown
    private fun runRandomAlertSound() {
        // Unsafe configurations never raise it. The alarm fires when the value drawn for the range
        // 0 to 8 is even, so 4 sounds it and 3 does not; it lasts until checkAnswer or onStop
        // stops the sound.
        currentTestingConfiguration?.let {
            if (!it.isSafe) return

            val randomAlertValue = RandomConfigurationGenerator.random(0, 8)
            println("random alert value $randomAlertValue")
            if (randomAlertValue % 2 == 0) {
                alertSound.runAlert()
                view!!.findViewById<FrameLayout>(R.id.micro_clip_gas_detector)
                        .setBackgroundResource(gasDetector.withAlert)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onStartClicked() {
        // A 50 ms buzz acknowledges each press of the power button.
        vibe?.vibrate(50)
        // isStarted still holds the old state here and is flipped at the end of the method.
        if (isStarted) {
            view!!.findViewById<View>(R.id.status_indicator).setBackgroundResource(R.drawable.black_circle)
            view!!.findViewById<Button>(R.id.start_stop_training_button).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.display_data_layout).visibility = View.INVISIBLE
            view!!.findViewById<LinearLayout>(R.id.training_buttons).visibility = View.GONE
            // Turning the device off also ends training, so the next press of that button starts it.
            view!!.findViewById<Button>(R.id.start_stop_training_button).text = "Start"
            isEnabled = false
            Sound.stopDevice(requireActivity())
            resetValues()
        } else {
            // Switching on shows the training button and the display but not the answer buttons,
            // which appear only once training starts.
            view!!.findViewById<View>(R.id.status_indicator).setBackgroundResource(R.drawable.red_circle)
            view!!.findViewById<Button>(R.id.start_stop_training_button).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.display_data_layout).visibility = View.VISIBLE
            Sound.startDevice(requireActivity())
            showSuccessTurnedOnAlert()
        }

        // isStarted records whether the device is on, and isEnabled records whether training is
        // running; switching the device off clears isEnabled.
        isStarted = !isStarted
    }

    @SuppressLint("SetTextI18n")
    private fun onStartTrainingClicked() {
        // isEnabled still holds the old state here and is flipped at the end of the method.
        if (!isEnabled) {
            view!!.findViewById<Button>(R.id.start_stop_training_button).text = "Stop"
            view!!.findViewById<LinearLayout>(R.id.display_data_layout).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.training_buttons).visibility = View.VISIBLE

            // The answer buttons are visible but stay disabled until this 2000 ms load finishes.
            updateTestingConfiguration()
        } else {
            view!!.findViewById<Button>(R.id.start_stop_training_button).text = "Start"
            view!!.findViewById<LinearLayout>(R.id.display_data_layout).visibility = View.INVISIBLE
            view!!.findViewById<LinearLayout>(R.id.training_buttons).visibility = View.GONE
            // Stopping clears the readings but leaves currentTestingConfiguration set.
            resetValues()
        }

        isEnabled = !isEnabled
    }

    private fun showSuccessTurnedOnAlert() {
        AlertDialog.Builder(requireActivity())
                .setMessage(R.string.gas_detector_turned_on_dialog_alert)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    @SuppressLint("SetTextI18n")
    private fun updateTestingConfiguration() {
        // All four buttons are disabled during the load, so no answer, training toggle or power
        // press can act before the new configuration is shown; the callback enables them again.
        view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.safe_button).isEnabled = false
        view!!.findViewById<Button>(R.id.not_safe_button).isEnabled = false
        view!!.findViewById<Button>(R.id.start_stop_training_button).isEnabled = false
        view!!.findViewById<Button>(R.id.start_stop_machine_button).isEnabled = false

        view!!.findViewById<ProgressBar>(R.id.progress_bar).postDelayed({
            // The screen may have been left while the next configuration was loading.
            if (view == null) return@postDelayed
            // The only assignment of currentTestingConfiguration; it picks from the list loaded in
            // onActivityCreated.
            currentTestingConfiguration = getRandomConfiguration(configurations)

            showConfiguration()

            view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            view!!.findViewById<Button>(R.id.safe_button).isEnabled = true
            view!!.findViewById<Button>(R.id.not_safe_button).isEnabled = true
            view!!.findViewById<Button>(R.id.start_stop_training_button).isEnabled = true
            view!!.findViewById<Button>(R.id.start_stop_machine_button).isEnabled = true
        }, 2000)
    }

    @SuppressLint("SetTextI18n")
    fun showConfiguration() {
        // With a null configuration the %s format writes the text null into each field.
        view!!.findViewById<TextView>(R.id.h2s_value).text = String.format("%s", currentTestingConfiguration?.h2s)
        view!!.findViewById<TextView>(R.id.co_value).text = String.format("%s", currentTestingConfiguration?.co)
        view!!.findViewById<TextView>(R.id.o2_value).text = String.format("%s", currentTestingConfiguration?.o2)
        view!!.findViewById<TextView>(R.id.lel_value).text = String.format("%s", currentTestingConfiguration?.lel)
    }

    companion object {
        /**
         * The detector is passed in arguments, so it is restored if the system recreates the
         * fragment.
         */
        fun start(gasDetector: GasDetector): Fragment {
            val fragment = QRAEModelFragment()
            fragment.arguments = Bundle().apply { putSerializable("gasDetector", gasDetector) }
            return fragment
        }
    }
}
