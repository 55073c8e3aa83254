/*
 * Drives ApplyKnowledgeActivity through its training flow. The model is chosen through the
 * CURRENT_GAS_DETECTOR preference, and the database is emptied before each test and then filled
 * with rows from Stored.configuration. A usual run, wrapped in train, opens the screen, taps
 * proceed, powers the detector on, dismisses its notice dialog, starts training and advances the
 * main looper two seconds until the first reading appears. The tests then check the answer
 * handling (dialogs, highlighted rows, alert art and sound, stored answerCorrect), the power and
 * training toggles, and leaving the screen while timers are pending. The controller and activity
 * fields always refer to the screen most recently opened by open.
 */
package com.elvirel.gasdetector.presentation.applyKnowledge;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.dorvevik.Dorvevik;
import com.elvirel.gasdetector.R;
import com.elvirel.gasdetector.Shown;
import com.elvirel.gasdetector.Stored;
import com.elvirel.gasdetector.data.Configuration;
import com.elvirel.gasdetector.data.GasDetector;
import com.elvirel.gasdetector.doamin.ConfigurationRepository;
import com.elvirel.gasdetector.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detector training, on a database holding the configurations each test chooses. */
@RunWith(RobolectricTestRunner.class)
public class ApplyKnowledgeActivityTest {

    /**
     * These are the reading views for O2, H2S, CO and LEL; LAYOUTS holds their container rows in
     * the same order.
     */
    private static final int[] VALUES = { R.id.o2_value, R.id.h2s_value, R.id.co_value, R.id.lel_value };
    private static final int[] LAYOUTS = { R.id.o2_layout, R.id.h2s_layout, R.id.co_layout, R.id.lel_layout };

    private ConfigurationRepository repository;
    private ActivityController<ApplyKnowledgeActivity> controller;
    private ApplyKnowledgeActivity activity;

    @Before
    public void clipsHaveALength() {
        // the host's part: Robolectric's MediaPlayer is told how long each clip is
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        repository = Dorvevik.getRepository(ConfigurationRepository.class);
        // Dorvevik keeps its helper, and so the database, from the class's earlier tests
        repository.deleteAll();
    }

    @Test
    public void eachModelTrainsOnItsOwnConfigurations() {
        for (GasDetector model : GasDetector.values()) {
            // Only this row belongs to the model under test. The next line stores an unsafe row
            // for another model (QRAE, or ALTAIR when the model is QRAE), and that row must never
            // be shown.
            Configuration safe = Stored.configuration(model, 21.0, 2, 10, 1.5, true);
            Stored.configuration(model == GasDetector.QRAE ? GasDetector.ALTAIR : GasDetector.QRAE, 5.0, 50, 50, 50.0, false);
            open(model);
            // Checks that the home-as-up bit is set in the action bar's display options.
            assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

            click(R.id.proceed_button);
            assertEquals(View.GONE, activity.findViewById(R.id.welcome_layout).getVisibility());
            // art compares the resource id that the background was created from, so this checks
            // that the model's image without an alert is shown.
            assertEquals(model.getWithoutAlert(), art(R.id.micro_clip_gas_detector));
            for (int value : VALUES)
                assertEquals("digital-7.ttf", shadowOf(text(value).getTypeface()).getFontDescription().getFamilyName());

            click(R.id.start_stop_machine_button);
            // Powering on vibrates once for 50 ms, lights the red status circle and shows the
            // turned-on dialog.
            assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            assertEquals(R.drawable.red_circle, art(R.id.status_indicator));
            assertEquals(activity.getString(R.string.gas_detector_turned_on_dialog_alert), Shown.dialogMessage());
            ShadowDialog.getLatestDialog().dismiss();

            click(R.id.start_stop_training_button);
            // Right after training starts, the progress bar is visible and the answer buttons are
            // disabled; two seconds of main-looper time brings the first reading.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
            assertFalse(activity.findViewById(R.id.safe_button).isEnabled());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
            // The screen shows this model's only row, which is the safe one.
            assertShows(safe);
            assertTrue(activity.findViewById(R.id.safe_button).isEnabled());

            click(R.id.safe_button);
            assertEquals("Correct", Shown.dialogTitle());
            ShadowDialog.getLatestDialog().dismiss();
            // Idled so that anything queued by the dismissal runs before the stored answer is
            // read.
            ShadowLooper.idleMainLooper();
            // 1 marks a correct answer; the next test stores 0 for a wrong one, and
            // ConfigurationsActivityTest expects -1 for none.
            assertEquals(1, repository.findOne(safe.getId()).getAnswerCorrect());
            // Two more seconds bring the next reading; with one row for this model, it is the same
            // configuration again.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertShows(safe);

            // The screen is finished and the table emptied, so the next model starts with only its
            // own two rows.
            activity.finish();
            repository.deleteAll();
        }
    }

    @Test
    public void wrongAnswersAreHighlightedExplainedAndStored() {
        // H2S is 50 and the row is flagged unsafe, so tapping Safe is the wrong answer.
        Configuration unsafe = Stored.configuration(GasDetector.QRAE, 21.0, 50, 10, 1.5, false);
        train(GasDetector.QRAE);

        click(R.id.safe_button);
        assertEquals(GasDetector.QRAE.getWithAlert(), art(R.id.micro_clip_gas_detector));
        // Only the offending H2S row is tinted errorColor; rows with no background read as 0
        // through color(View).
        assertEquals(color(R.color.errorColor), color(activity.findViewById(R.id.h2s_layout)));
        assertEquals(0, color(activity.findViewById(R.id.o2_layout)));
        assertTrue(fragment().getAlertSound().getMediaPlayer().isPlaying());
        assertEquals("Incorrect", Shown.dialogTitle());
        assertEquals("H2S must be less than 10ppm", Shown.dialogMessage());
        // After two seconds the highlight and the alert art are cleared, while the result dialog
        // is still open.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, color(activity.findViewById(R.id.h2s_layout)));
        assertEquals(GasDetector.QRAE.getWithoutAlert(), art(R.id.micro_clip_gas_detector));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        // 0 records the wrong answer.
        assertEquals(0, repository.findOne(unsafe.getId()).getAnswerCorrect());

        repository.deleteAll();
        // The readings are the same except H2S 2, and the row is flagged safe; tapping Not Safe is
        // wrong, and every row is then tinted correctColor.
        Configuration safe = Stored.configuration(GasDetector.QRAE, 21.0, 2, 10, 1.5, true);
        train(GasDetector.QRAE);
        click(R.id.not_safe_button);
        assertEquals("Incorrect", Shown.dialogTitle());
        assertEquals("This configuration is safe.", Shown.dialogMessage());
        for (int layout : LAYOUTS)
            assertEquals(color(R.color.correctColor), color(activity.findViewById(layout)));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(0, repository.findOne(safe.getId()).getAnswerCorrect());
    }

    @Test
    public void powerTrainingStopOutsideTapsAndLeavingTheScreen() {
        // An ALTAIR row with O2 30.0, flagged unsafe.
        Stored.configuration(GasDetector.ALTAIR, 30.0, 2, 10, 1.5, false);
        train(GasDetector.ALTAIR);

        // Stopping training hides the reading and the answer buttons and puts the clean-air values
        // back.
        click(R.id.start_stop_training_button);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.display_data_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.training_buttons).getVisibility());
        assertCleanAir();

        click(R.id.start_stop_training_button);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Switching the detector off during training turns the status circle black, hides the
        // training toggle and returns the display to clean air.
        click(R.id.start_stop_machine_button);
        assertEquals(R.drawable.black_circle, art(R.id.status_indicator));
        assertEquals(View.GONE, activity.findViewById(R.id.start_stop_training_button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.display_data_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.training_buttons).getVisibility());
        assertCleanAir();

        // A tap on the fragment's own view while the detector is off is treated as a wrong step
        // and brings up the turn-on dialog.
        fragment().getView().performClick();
        assertEquals(activity.getString(R.string.no_that_is_incorrect), Shown.dialogTitle());
        assertEquals(activity.getString(R.string.wrong_turn_on_gas_detector), Shown.dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // Powering on again and starting training begins a fresh run, as the toggle's Stop label
        // shows.
        click(R.id.start_stop_machine_button);
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.start_stop_training_button);
        assertEquals("training starts again after a power cycle", "Stop", text(R.id.start_stop_training_button).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.training_buttons).getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(R.id.safe_button);
        // runAlert is called directly so the alert art is on when the screen leaves; pause and
        // stop must then stop the player and restore the plain art.
        fragment().getAlertSound().runAlert();
        assertEquals(GasDetector.ALTAIR.getWithAlert(), art(R.id.micro_clip_gas_detector));
        controller.pause().stop();
        assertFalse(fragment().getAlertSound().getMediaPlayer().isPlaying());
        assertEquals(GasDetector.ALTAIR.getWithoutAlert(), art(R.id.micro_clip_gas_detector));
    }

    @Test
    public void theScreenSurvivesRecreationAndLeavingWhileATimerRuns() {
        Stored.configuration(GasDetector.QRAE, 21.0, 50, 10, 1.5, false);
        open(GasDetector.QRAE);
        click(R.id.proceed_button);
        controller.recreate();
        // recreate swaps in a new activity object, so the field is refreshed before it is read;
        // the new instance still shows the model's plain art.
        activity = controller.get();
        assertEquals(GasDetector.QRAE.getWithoutAlert(), art(R.id.micro_clip_gas_detector));

        train(GasDetector.QRAE);
        click(R.id.safe_button);
        // The screen is destroyed while the post-answer timer is pending; idling two seconds
        // afterwards runs that timer against the destroyed screen, and the test passes only if
        // nothing throws.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        open(GasDetector.QRAE);
        click(R.id.proceed_button);
        click(R.id.start_stop_machine_button);
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.start_stop_training_button);
        // Same check, but the screen is destroyed during the delay before the first reading.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /**
     * Opens a new activity on each call and leaves it powered on, with the first reading shown and
     * the answer buttons enabled.
     */
    private void train(GasDetector model) {
        open(model);
        click(R.id.proceed_button);
        click(R.id.start_stop_machine_button);
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.start_stop_training_button);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /**
     * The fragment in model_layout is cast to QRAEModelFragment for every model, including ALTAIR
     * in the power test.
     */
    private QRAEModelFragment fragment() {
        return (QRAEModelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.model_layout);
    }

    /**
     * Resolves a colour resource to its ARGB int so it can be compared with a background.
     */
    private int color(int colorRes) {
        return activity.getResources().getColor(colorRes);
    }

    private static int color(View view) {
        // 0 stands for no background, which the tests read as no highlight; any other background
        // must be a ColorDrawable or the cast throws.
        return view.getBackground() == null ? 0 : ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Clean air is O2 20.9 and the rest zero, with H2S as an integer and CO and LEL with one
     * decimal.
     */
    private void assertCleanAir() {
        assertEquals("20.9", text(R.id.o2_value).getText().toString());
        assertEquals("0", text(R.id.h2s_value).getText().toString());
        assertEquals("0.0", text(R.id.co_value).getText().toString());
        assertEquals("0.0", text(R.id.lel_value).getText().toString());
    }

    private void open(GasDetector model) {
        // The preference is written before setup so the new screen reads this model; the fields
        // are then replaced, and earlier activities are no longer reachable through them.
        Preferences.INSTANCE.putString("CURRENT_GAS_DETECTOR", model.name());
        controller = Robolectric.buildActivity(ApplyKnowledgeActivity.class).setup();
        activity = controller.get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the UI work posted by the click before the next assertion, without moving the clock
        // forward.
        ShadowLooper.idleMainLooper();
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private int art(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Compares each reading with String.valueOf of the stored value; for example, O2 21.0 shows as
     * "21.0" and H2S 2 as "2".
     */
    private void assertShows(Configuration configuration) {
        assertEquals(String.valueOf(configuration.getO2()), text(R.id.o2_value).getText().toString());
        assertEquals(String.valueOf(configuration.getH2s()), text(R.id.h2s_value).getText().toString());
        assertEquals(String.valueOf(configuration.getCo()), text(R.id.co_value).getText().toString());
        assertEquals(String.valueOf(configuration.getLel()), text(R.id.lel_value).getText().toString());
    }
}
