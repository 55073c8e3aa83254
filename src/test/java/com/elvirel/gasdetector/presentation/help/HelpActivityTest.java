/*
 * Opens Help from the menu with the basics flag set and builds HelpActivity from the menu's
 * intent. It checks that the help text appears in the view tree and that the action bar's home
 * item finishes the screen.
 */
package com.elvirel.gasdetector.presentation.help;

import android.content.Intent;

import com.elvirel.gasdetector.R;
import com.elvirel.gasdetector.Shown;
import com.elvirel.gasdetector.presentation.StartActivity;
import com.elvirel.gasdetector.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help opens from the menu, shows its text, and the up arrow goes back. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void opensFromTheMenuShowsTheTextAndGoesBack() {
        // Without this flag, the Help button shows an error dialog instead of starting Help.
        Preferences.INSTANCE.putBoolean("USER_READ_BASICS", true);
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        menu.findViewById(R.id.help_button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertTrue(Shown.text(help.getWindow().getDecorView(), help.getString(R.string.help_text)));

        // clickMenuItem with android.R.id.home stands in for a tap on the up arrow.
        shadowOf(help).clickMenuItem(android.R.id.home);
        assertTrue(help.isFinishing());
    }
}
