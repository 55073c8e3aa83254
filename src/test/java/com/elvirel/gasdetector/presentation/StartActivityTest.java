/*
 * Checks how the main menu gates its buttons on the USER_READ_BASICS preference. With the flag
 * unset, each button in LOCKED shows the same error dialog and starts nothing, while Learn the
 * Basics opens its screen. With the flag true, each button starts its own activity and no dialog
 * appears.
 */
package com.elvirel.gasdetector.presentation;

import android.app.Activity;
import android.content.Intent;

import com.elvirel.gasdetector.Shown;
import com.elvirel.gasdetector.R;
import com.elvirel.gasdetector.presentation.applyKnowledge.ApplyKnowledgeActivity;
import com.elvirel.gasdetector.presentation.help.HelpActivity;
import com.elvirel.gasdetector.presentation.learnBasics.LearnBasicsActivity;
import com.elvirel.gasdetector.presentation.results.ResultActivity;
import com.elvirel.gasdetector.presentation.selectGasDetector.SelectGasDetectorActivity;
import com.elvirel.gasdetector.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The main menu: Learn the Basics always opens, the other four only once the basics are read. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * These are the four gated buttons, in the same order as the screens array in the second test;
     * the two arrays must stay aligned index by index.
     */
    private static final int[] LOCKED = { R.id.select_gas_detector_button, R.id.apply_your_knowledge_button, R.id.results_button, R.id.help_button };

    @Test
    public void lockedButtonsWarnUntilTheBasicsAreRead() {
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(menu.getSupportActionBar());

        for (int button : LOCKED) {
            // Cleared on each pass so the title and message checks cannot pass on the dialog left
            // by the previous button.
            ShadowDialog.reset();
            menu.findViewById(button).performClick();
            assertEquals("Error!", Shown.dialogTitle());
            assertEquals("Before using the app, tap to \"Learn the Basics\"", Shown.dialogMessage());
            // getNextStartedActivity takes the intent off the queue, so null here means this click
            // started nothing.
            assertNull(shadowOf(menu).getNextStartedActivity());
        }

        menu.findViewById(R.id.learn_basics_button).performClick();
        assertOpened(menu, LearnBasicsActivity.class);
    }

    @Test
    public void everyButtonOpensItsScreenOnceTheBasicsAreRead() {
        // Stored before any click, so every LOCKED button passes the check.
        Preferences.INSTANCE.putBoolean("USER_READ_BASICS", true);
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        Class<?>[] screens = { SelectGasDetectorActivity.class, ApplyKnowledgeActivity.class, ResultActivity.class, HelpActivity.class };

        for (int i = 0; i < LOCKED.length; i++) {
            menu.findViewById(LOCKED[i]).performClick();
            assertOpened(menu, screens[i]);
        }
        // Null here means no click in this test raised a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Takes the next started intent from the activity's shadow and compares its target by full
     * class name; because the intent is consumed, calling this twice for one click fails.
     */
    static void assertOpened(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " opens", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
