/*
 * Stores four QRAE configurations with answers 1, 1, 0 and -1 and checks that ResultActivity
 * counts them as all, correct, incorrect and without an answer. Removing all results finishes the
 * screen. A new screen then shows all four as unanswered, so removal resets the answers rather
 * than deleting the rows.
 */
package com.elvirel.gasdetector.presentation.results;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Results counts the answers; removing them sets every answer back to none. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void countsAnswersAndRemovesThem() {
        ConfigurationRepository repository = Dorvevik.getRepository(ConfigurationRepository.class);
        // 1 is correct, 0 incorrect and -1 no answer, which gives expected counts of 4, 2, 1 and
        // 1.
        for (int answer : new int[] { 1, 1, 0, -1 }) {
            Configuration configuration = Stored.configuration(GasDetector.QRAE, 21.0, 0, 0, 0.0, true);
            configuration.setAnswerCorrect(answer);
            // update writes the answer back to the row that was just inserted.
            repository.update(configuration);
        }

        ResultActivity results = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertCounts(results, "4", "2", "1", "1");

        results.findViewById(R.id.remove_all_results).performClick();
        assertTrue(results.isFinishing());
        // A fresh screen reads the database again; the total stays at 4 and every row is now
        // without an answer.
        assertCounts(Robolectric.buildActivity(ResultActivity.class).setup().get(), "4", "0", "0", "4");
    }

    private static void assertCounts(ResultActivity results, String all, String correct, String incorrect, String without) {
        assertEquals(all, ((TextView) results.findViewById(R.id.all_configurations)).getText().toString());
        assertEquals(correct, ((TextView) results.findViewById(R.id.correct_answers)).getText().toString());
        assertEquals(incorrect, ((TextView) results.findViewById(R.id.incorrect_answers)).getText().toString());
        assertEquals(without, ((TextView) results.findViewById(R.id.without_answers)).getText().toString());
    }
}
