/*
 * Opens EditConfigurationActivity with no id extra, so it starts as a new entry showing the
 * MicroClip model and zero readings. The test switches the model through the picker dialog and
 * checks the inline errors for a lone dot and an empty field when moving on with the IME Next
 * action. Save must refuse an empty CO and a CO of 101 with a toast, writing nothing and keeping
 * the screen open. A valid save finishes the screen and inserts one QRAE row whose safe flag is
 * worked out from the readings.
 */
package com.elvirel.gasdetector.presentation.configurations;

import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevik.Dorvevik;
import com.elvirel.gasdetector.R;
import com.elvirel.gasdetector.data.Configuration;
import com.elvirel.gasdetector.data.GasDetector;
import com.elvirel.gasdetector.doamin.ConfigurationRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A new configuration: the model picker, refused values, then a save that is judged and inserted. */
@RunWith(RobolectricTestRunner.class)
public class EditConfigurationActivityTest {

    @Test
    public void addsANewConfigurationJudgedByItsReadings() {
        ConfigurationRepository repository = Dorvevik.getRepository(ConfigurationRepository.class);
        EditConfigurationActivity editor = Robolectric.buildActivity(EditConfigurationActivity.class).setup().get();
        TextView model = editor.findViewById(R.id.model_name);
        // With no id extra, the editor shows the first model and zero readings.
        assertEquals("MicroClip X3 4-Gas Detector", model.getText().toString());
        assertEquals("0.0", field(editor, R.id.o2_value).getText().toString());
        assertEquals("0", field(editor, R.id.h2s_value).getText().toString());

        editor.findViewById(R.id.change_model).performClick();
        ListView models = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The picker lists three models, and index 1 is Qrae II.
        assertEquals(3, models.getAdapter().getCount());
        assertEquals("Qrae II", models.getAdapter().getItem(1).toString());
        // performItemClick on the dialog's list fires its item listener, which updates the model
        // label.
        models.performItemClick(models.getAdapter().getView(1, null, models), 1, 1);
        assertEquals("Qrae II", model.getText().toString());

        // A lone dot is refused when the field is left with Next, and so is an empty field below.
        field(editor, R.id.o2_value).setText(".");
        field(editor, R.id.o2_value).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("Please enter a correct value", field(editor, R.id.o2_value).getError().toString());
        field(editor, R.id.h2s_value).setText("");
        field(editor, R.id.h2s_value).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("Please enter a correct value", field(editor, R.id.h2s_value).getError().toString());
        field(editor, R.id.h2s_value).setText("0");
        // Both an empty CO and a CO of 101 make save fail, with a toast, no row written and the
        // editor still open.
        for (String co : new String[] { "", "101" }) {
            field(editor, R.id.o2_value).setText("10");
            field(editor, R.id.co_value).setText(co);
            editor.findViewById(R.id.save_button).performClick();
            assertEquals("Please enter correct values before save.", ShadowToast.getTextOfLatestToast());
            assertEquals(0, repository.count());
            assertFalse(editor.isFinishing());
        }

        // With CO 0, every edited field now holds an accepted value, so save inserts the row and
        // finishes.
        field(editor, R.id.co_value).setText("0");
        editor.findViewById(R.id.save_button).performClick();
        assertTrue(editor.isFinishing());
        List<Configuration> saved = repository.findByModel(GasDetector.QRAE);
        assertEquals(1, saved.size());
        assertEquals(10.0, saved.get(0).getO2(), 0);
        // Safety is worked out from the readings: an O2 of 10 % gives unsafe.
        assertFalse("O2 10 % is unsafe", saved.get(0).isSafe());
    }

    private static EditText field(EditConfigurationActivity editor, int id) {
        return editor.findViewById(id);
    }
}
