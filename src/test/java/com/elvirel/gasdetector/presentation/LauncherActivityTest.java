/*
 * Runs LauncherActivity twice against the app's database. On the first launch, an open write
 * transaction on the shared helper's database keeps generation from finishing. While it is held,
 * the test checks the spinner, survives a rotation, and confirms that the first-run flag is still
 * set. After the transaction is released, it polls until StartActivity is started and checks the
 * stored rows: 66 in all and 22 for each GasDetector value, so the loop expects exactly three
 * models. A second launch must go straight to StartActivity and leave the count at 66, so
 * generation is not repeated.
 */
package com.elvirel.gasdetector.presentation;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dorvevik.Dorvevik;
import com.elvirel.gasdetector.data.GasDetector;
import com.elvirel.gasdetector.doamin.ConfigurationRepository;
import com.elvirel.gasdetector.doamin.DorvevikDatabaseHelper;
import com.elvirel.gasdetector.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch job, as Android starts the app: the first run, then a later one. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstRunFillsTheDatabaseAndLaterRunsOpenTheMenuAtOnce() throws InterruptedException {
        // an open transaction holds generation back, as a slow device would
        SQLiteDatabase database = DorvevikDatabaseHelper.getInstance().getWritableDatabase();
        // This thread holds the transaction until endTransaction below; while it is open,
        // generation's writes cannot complete, which keeps the launcher on its spinner for the
        // checks in between.
        database.beginTransaction();
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity first = controller.get();
        ViewGroup content = first.findViewById(android.R.id.content);
        // The spinner is taken to be the last child of the content frame, so the progress bar has
        // to be added after any other content view.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ProgressBar);
        Configuration landscape = new Configuration(first.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // assertSame fails if the controller rebuilt the activity for the rotation instead of
        // keeping the same instance.
        assertSame("rotation keeps the generating launcher", first, controller.get());
        assertNull(shadowOf(first).getNextStartedActivity());
        // The first-run flag (true by default when absent) is still set while generation is
        // blocked, so a start cut short at this point generates again.
        assertTrue("a start cut short here generates again", Preferences.INSTANCE.getBoolean("IS_FIRST_RUN", true));
        // Releasing the transaction lets generation finish in the background.
        database.endTransaction();

        Intent started = shadowOf(first).getNextStartedActivity();
        // Generation ends off the main thread, so the test polls: every 50 ms it runs queued
        // main-looper tasks so that any posted start can run, and it gives up after 30 seconds,
        // leaving started null for the assertion below.
        long deadline = System.currentTimeMillis() + 30_000;
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            started = shadowOf(first).getNextStartedActivity();
        }
        assertNotNull("the menu opens once generation ends", started);
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(first.isFinishing());

        ConfigurationRepository repository = Dorvevik.getRepository(ConfigurationRepository.class);
        // 66 rows in total, which the loop below splits as 22 for each GasDetector value.
        assertEquals(66L, repository.count());
        for (GasDetector model : GasDetector.values())
            assertEquals(22, repository.findByModel(model).size());
        System.out.println("First run: spinner shown, 66 configurations stored, menu opened");

        // The second launch has its StartActivity intent queued as soon as setup returns, with no
        // polling, so this path does not wait on generation.
        LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(StartActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
        assertEquals(66L, repository.count());
        System.out.println("Later run: menu opened at once, still 66 configurations");
    }
}
