/*
 * Robolectric tests that drive SelectGasDetectorActivity. Tapping each model row should change the
 * stored preference, the check mark on the titles and the activity that starts next. Clicking the
 * menu items should start the configuration screens. ROWS, TITLES and MODELS are read together by
 * position, and assertChecked compares every title against one expected position. The test and the
 * activity share state through Preferences.INSTANCE under the key "CURRENT_GAS_DETECTOR".
 */
package com.elvirel.gasdetector.presentation.selectGasDetector;

import android.content.Intent;
import android.widget.TextView;

import com.elvirel.gasdetector.R;
import com.elvirel.gasdetector.presentation.applyKnowledge.ApplyKnowledgeActivity;
import com.elvirel.gasdetector.presentation.configurations.ConfigurationsActivity;
import com.elvirel.gasdetector.presentation.configurations.EditConfigurationActivity;
import com.elvirel.gasdetector.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Picking a model stores it, moves the check mark and opens the training; the menu opens the configurations. */
@RunWith(RobolectricTestRunner.class)
public class SelectGasDetectorActivityTest {

    /**
     * These three arrays are parallel: index i means the same model in each, so clicking ROWS[i]
     * must store MODELS[i] and mark TITLES[i]. Reordering one array alone breaks both tests.
     */
    private static final int[] ROWS = { R.id.micro_clip_gas_detector, R.id.qrae_gas_detector, R.id.altair_gas_detector };
    private static final int[] TITLES = { R.id.microclip_title, R.id.qrae_title, R.id.altair_title };
    private static final String[] MODELS = { "MICRO_CLIP", "QRAE", "ALTAIR" };

    @Test
    public void aTapStoresTheModelMovesTheMarkAndOpensTraining() {
        SelectGasDetectorActivity select = Robolectric.buildActivity(SelectGasDetectorActivity.class).setup().get();
        // A freshly built activity is expected to show index 0, MICRO_CLIP, as the checked model.
        assertChecked(select, 0);

        // The order 1, 2, 0 visits every row, and each tap moves the mark away from a different
        // row before ending back on the first.
        for (int i : new int[] { 1, 2, 0 }) {
            select.findViewById(ROWS[i]).performClick();
            assertEquals(MODELS[i], Preferences.INSTANCE.getString("CURRENT_GAS_DETECTOR", ""));
            assertChecked(select, i);
            // getNextStartedActivity takes the oldest queued intent off the queue, so each pass
            // sees only the intent that its own click started.
            assertEquals(ApplyKnowledgeActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        }

        // Writing the preference directly and then building a new activity shows that the mark is
        // restored from storage at startup, not only set on click.
        Preferences.INSTANCE.putString("CURRENT_GAS_DETECTOR", "ALTAIR");
        assertChecked(Robolectric.buildActivity(SelectGasDetectorActivity.class).setup().get(), 2);
    }

    @Test
    public void theMenuOpensAddAndShowConfigurations() {
        SelectGasDetectorActivity select = Robolectric.buildActivity(SelectGasDetectorActivity.class).setup().get();

        shadowOf(select).clickMenuItem(R.id.action_add);
        Intent add = shadowOf(select).getNextStartedActivity();
        assertEquals(EditConfigurationActivity.class.getName(), add.getComponent().getClassName());
        // The add action must start the editor without an "id" extra.
        assertFalse(add.hasExtra("id"));

        shadowOf(select).clickMenuItem(R.id.action_show_configuration);
        assertEquals(ConfigurationsActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertChecked(SelectGasDetectorActivity select, int checked) {
        for (int i = 0; i < TITLES.length; i++) {
            // Index 2 of getCompoundDrawables is the right-hand drawable, and a non-null drawable
            // there counts as the check mark.
            Object mark = ((TextView) select.findViewById(TITLES[i])).getCompoundDrawables()[2];
            if (i == checked) assertNotNull(MODELS[i] + " is checked", mark);
            else assertNull(MODELS[i] + " is not checked", mark);
        }
    }
}
