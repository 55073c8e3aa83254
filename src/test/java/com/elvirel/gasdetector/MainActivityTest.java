/*
 * Runs MainActivity under Robolectric to check its screen measures, then checks how Theme chooses
 * a screen class from the display height and how that class sizes the start button. The first test
 * starts under one qualifier and switches to another partway through, and the measures follow the
 * switch.
 */
package com.elvirel.gasdetector;

import android.graphics.Point;
import android.widget.Button;

import com.elvirel.gasdetector.screen.CurrentScreen;
import com.elvirel.gasdetector.screen.FWVGA;
import com.elvirel.gasdetector.screen.FullHdScreen;
import com.elvirel.gasdetector.screen.Hd;
import com.elvirel.gasdetector.screen.Qhd;
import com.elvirel.gasdetector.screen.Theme;
import com.elvirel.gasdetector.screen.TwoKHd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** MainActivity shows the MicroClip detector and offers its screen-size helpers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    @Config(qualifiers = "w180dp-h427dp-xxhdpi")
    public void showsTheDetectorAndMeasuresTheScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.findViewById(R.id.start_stop_machine_button));

        Point size = new Point();
        main.getWindowManager().getDefaultDisplay().getSize(size);
        // 180dp at xxhdpi, 3 pixels per dp, is 540 pixels wide.
        assertEquals(540, size.x);
        CurrentScreen screen = main.getCurrentScreen();
        assertEquals(size, screen.getCurrentScreenSize());
        assertEquals(3f, screen.getDensity(), 0);
        // A second call returns the same screen object, not a new one.
        assertSame(screen, main.getCurrentScreen());

        // The 180dp-wide screen gives 0.5 and the 360dp-wide one 1.0, so a size of 100 scales to
        // 50 and then to 100.
        assertEquals(0.5, main.calculatePercentage(), 1e-9);
        assertEquals(50f, main.getSizeWithPercentage(100), 1e-6);
        // The new qualifiers reach the same activity, and both helpers give new results, so
        // neither keeps the first one.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xxhdpi");
        assertEquals(1.0, main.calculatePercentage(), 1e-9);
        assertEquals(100f, main.getSizeWithPercentage(100), 1e-6);
        assertTrue(main.getStatusBarHeight() > 0);
        assertEquals(main.getResources().getDimensionPixelSize(main.getResources().getIdentifier("status_bar_height", "dimen", "android")), main.getStatusBarHeight());
    }

    @Test
    public void themePicksTheScreenByHeightAndItSizesTheStartButton() {
        // 1000 matches none of the other heights listed and still gets FullHdScreen.
        int[] heights = { 1920, 854, 2560, 1280, 800, 1000 };
        Class<?>[] screens = { FullHdScreen.class, FWVGA.class, TwoKHd.class, Hd.class, Qhd.class, FullHdScreen.class };
        for (int i = 0; i < heights.length; i++) {
            Point size = new Point(720, heights[i]);
            CurrentScreen screen = new Theme(size, 2.5f).getScreen();
            assertEquals(screens[i], screen.getClass());
            assertEquals(size, screen.getCurrentScreenSize());
            assertEquals(2.5f, screen.getDensity(), 0);
        }

        // A Button needs a context; the activity gives it one.
        Button button = new Button(Robolectric.buildActivity(MainActivity.class).setup().get());
        CurrentScreen screen = new Theme(new Point(1080, 1920), 2.5f).getScreen();
        screen.setupStartMachineButton(button);
        assertEquals(screen.inDensity(64), button.getLayoutParams().width);
        // FullHdScreen sizes the button at 64dp, and 64 at density 2.5 is 160 pixels.
        assertEquals(160, button.getLayoutParams().height);
    }
}
