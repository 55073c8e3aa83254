/*
 * Walks through LearnBasicsActivity's ViewPager of four fragments and the read switch on its last
 * page. Checking the switch stores USER_READ_BASICS as true. A menu built before that already lets
 * its Select Gas Detector button through, so the menu reads the flag when a button is clicked. The
 * second test starts with the flag stored, checks that the switch shows it, and checks that
 * clearing the switch stores false.
 */
package com.elvirel.gasdetector.presentation.learnBasics;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.widget.Switch;

import com.elvirel.gasdetector.R;
import com.elvirel.gasdetector.presentation.StartActivity;
import com.elvirel.gasdetector.presentation.learnBasics.fragment.EndLearnFragment;
import com.elvirel.gasdetector.presentation.learnBasics.fragment.GasDetectorFirstDescription;
import com.elvirel.gasdetector.presentation.learnBasics.fragment.GasDetectorSecondDescription;
import com.elvirel.gasdetector.presentation.learnBasics.fragment.GasDetectorThirdDescription;
import com.elvirel.gasdetector.presentation.selectGasDetector.SelectGasDetectorActivity;
import com.elvirel.gasdetector.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The walkthrough: four pages, and the last one stores that the basics were read. */
@RunWith(RobolectricTestRunner.class)
public class LearnBasicsActivityTest {

    @Test
    public void lastPageStoresTheReadFlagAndContinueCloses() {
        // Built before the flag changes, to show that the stored flag takes effect without
        // rebuilding the menu.
        StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
        LearnBasicsActivity basics = Robolectric.buildActivity(LearnBasicsActivity.class).setup().get();
        assertTrue((basics.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        ViewPager pager = basics.findViewById(R.id.view_pager);
        ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();
        // The pages are three description fragments followed by EndLearnFragment, with one tab per
        // page.
        assertEquals(4, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof GasDetectorFirstDescription);
        assertTrue(adapter.getItem(1) instanceof GasDetectorSecondDescription);
        assertTrue(adapter.getItem(2) instanceof GasDetectorThirdDescription);
        assertTrue(adapter.getItem(3) instanceof EndLearnFragment);
        assertEquals(4, ((TabLayout) basics.findViewById(R.id.view_pager_indicator)).getTabCount());

        // Jumps to the last page; idling the looper lets the pager put its view in place so
        // read_switch can be found.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        Switch read = basics.findViewById(R.id.read_switch);
        // Unchecked, since no flag has been stored in this test.
        assertFalse(read.isChecked());
        read.setChecked(true);
        // The switch writes the flag at once; false is passed as the default, so an absent key
        // fails the check.
        assertTrue(Preferences.INSTANCE.getBoolean("USER_READ_BASICS", false));

        // the menu opened before lets the user through at once
        menu.findViewById(R.id.select_gas_detector_button).performClick();
        assertEquals(SelectGasDetectorActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        basics.findViewById(R.id.continue_button).performClick();
        // Continue finishes the walkthrough.
        assertTrue(basics.isFinishing());
    }

    @Test
    public void theSwitchShowsTheStoredFlag() {
        Preferences.INSTANCE.putBoolean("USER_READ_BASICS", true);
        LearnBasicsActivity basics = Robolectric.buildActivity(LearnBasicsActivity.class).setup().get();
        ((ViewPager) basics.findViewById(R.id.view_pager)).setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        Switch read = basics.findViewById(R.id.read_switch);
        assertTrue(read.isChecked());
        read.setChecked(false);
        // true is passed as the default here, so only an explicitly stored false passes.
        assertFalse(Preferences.INSTANCE.getBoolean("USER_READ_BASICS", true));
    }
}
