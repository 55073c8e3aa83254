/*
 * Plays the app's clips on Robolectric's MediaPlayer with every clip 300 ms long, advancing the
 * main looper's clock to see when playback ends. One test follows a single AlertSound's player
 * through one play, a loop, a stop and another play; the other records each player Sound creates
 * for the device clips and checks its state.
 */
package com.elvirel.gasdetector.presentation;

import android.app.Application;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The alert clip plays once, loops until stopped, and rewinds; the on and off clips play and are released. */
@RunWith(RobolectricTestRunner.class)
public class AlertSoundTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * MediaInfo(300, 0) gives every source a 300 ms duration and no preparation delay.
     */
    @Before
    public void clipsHaveALength() {
        // the host's part: Robolectric's MediaPlayer is told how long each clip is
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void runOnceEndsLoopsGoOnAndStopRewinds() {
        AlertSound sound = new AlertSound(context);
        MediaPlayer player = sound.getMediaPlayer();

        sound.runOnce();
        assertTrue(player.isPlaying());
        // 400 ms passes the 300 ms end, so a single play has stopped.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(player.isPlaying());

        sound.runAlert();
        // A second, well past the clip's end, and the loop keeps it playing.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue("the alert loops", player.isPlaying());
        sound.stop();
        assertFalse(player.isPlaying());
        // After the pending work runs, the stopped player is back at the start.
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.getCurrentPosition());

        // After runAlert, runOnce plays only once again, so the looping doesn't carry over.
        sound.runOnce();
        assertTrue(player.isPlaying());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse("runOnce after a loop plays once", player.isPlaying());
    }

    @Test
    public void theDeviceClipsPlayAndAreReleased() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener records the shadow of each MediaPlayer created from here on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Sound.INSTANCE.startDevice(context);
        Sound.INSTANCE.stopDevice(context);
        // One player for each of the two calls.
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players)
            assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Past the clip's end each player is in END, the state release leaves a MediaPlayer in.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        for (ShadowMediaPlayer player : players)
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
