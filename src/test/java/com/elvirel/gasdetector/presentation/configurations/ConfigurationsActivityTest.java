/*
 * Stores two configurations, marks the second as answered, and checks that ConfigurationsActivity
 * lists both rows. Each row shows its model name, a Safe or Not Safe label in black or red, and
 * readings with units. Tapping the second row starts EditConfigurationActivity for a result, with
 * the row id in the "id" extra. The test builds the editor from that same intent, saves new values
 * and hands the result back through receiveResult; the reloaded row must show the edited values, a
 * Safe verdict and an answer reset to -1.
 */
package com.elvirel.gasdetector.presentation.configurations;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvevik.Dorvevik;
import com.elvirel.gasdetector.R;
import com.elvirel.gasdetector.Stored;
import com.elvirel.gasdetector.data.Configuration;
import com.elvirel.gasdetector.data.GasDetector;
import com.elvirel.gasdetector.doamin.ConfigurationRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The list shows every configuration; a tapped row is edited and shown again with its new values. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationsActivityTest {

    @Test
    public void listsEveryConfigurationAndReloadsTheEditedRow() {
        Stored.configuration(GasDetector.MICRO_CLIP, 20.9, 5, 0, 1.5, true);
        Configuration unsafe = Stored.configuration(GasDetector.ALTAIR, 10.0, 50, 40, 12.0, false);
        // Marked as answered so the last check can show that an edit sets the answer back to -1.
        unsafe.setAnswerCorrect(1);
        Dorvevik.getRepository(ConfigurationRepository.class).update(unsafe);

        ConfigurationsActivity list = Robolectric.buildActivity(ConfigurationsActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list_view);
        // Idled so the RecyclerView lays out its rows; getChildCount only counts laid-out rows, so
        // both must fit on screen.
        ShadowLooper.idleMainLooper();
        assertEquals(2, rows.getChildCount());
        // Rows appear in insertion order; H2S and CO show as whole numbers with ppm, while O2 and
        // LEL keep one decimal with %.
        assertRow(rows.getChildAt(0), "MicroClip X3 4-Gas Detector", "Safe", Color.BLACK, "20.9 %", "5 ppm", "0 ppm", "1.5 %");
        assertRow(rows.getChildAt(1), "Altair 5X Gas Detector", "Not Safe", Color.RED, "10.0 %", "50 ppm", "40 ppm", "12.0 %");

        rows.getChildAt(1).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(EditConfigurationActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The row id travels as a long extra; the default of 0 would mean it was missing.
        assertEquals(unsafe.getId(), edit.intent.getLongExtra("id", 0));

        // Built from the same intent, so the editor receives the id of the tapped row.
        EditConfigurationActivity editor = Robolectric.buildActivity(EditConfigurationActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.o2_value)).setText("20.9");
        ((EditText) editor.findViewById(R.id.h2s_value)).setText("5");
        ((EditText) editor.findViewById(R.id.co_value)).setText("3");
        ((EditText) editor.findViewById(R.id.lel_value)).setText("2.005");
        editor.findViewById(R.id.save_button).performClick();
        // Saving sets RESULT_OK along with a result intent, which the list receives below.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();

        // receiveResult delivers the editor's result to the list as if the editor had returned.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        // Row 1 now reads Safe in black with the new values, and the entered LEL of 2.005 appears
        // as 2.01 %.
        assertRow(rows.getChildAt(1), "Altair 5X Gas Detector", "Safe", Color.BLACK, "20.9 %", "5 ppm", "3 ppm", "2.01 %");
        // -1 means no answer, so the edit cleared the earlier 1.
        assertEquals(-1, Dorvevik.getRepository(ConfigurationRepository.class).findOne(unsafe.getId()).getAnswerCorrect());
    }

    /**
     * save_value holds the Safe or Not Safe label and is checked for both its text and its colour.
     */
    private static void assertRow(View row, String model, String safe, int safeColor, String o2, String h2s, String co, String lel) {
        assertEquals(model, text(row, R.id.model_name));
        assertEquals(safe, text(row, R.id.save_value));
        assertEquals(safeColor, ((TextView) row.findViewById(R.id.save_value)).getCurrentTextColor());
        assertEquals(o2, text(row, R.id.o2_value));
        assertEquals(h2s, text(row, R.id.h2s_value));
        assertEquals(co, text(row, R.id.co_value));
        assertEquals(lel, text(row, R.id.lel_value));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
