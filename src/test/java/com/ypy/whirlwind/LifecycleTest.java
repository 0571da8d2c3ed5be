/*
 * Checks what pausing and resuming the activity does to a level and to the wake lock, and how the
 * video activity ends. Each test launches with no SIM. The level tests build a PlayMainLayer by
 * hand, which makes it _main and sets scene_states to 1.
 */
package com.ypy.whirlwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.hexiang.wy.gameLayer.PlayMainLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
    @Test
    public void pauseAndResumeDuringALevel()
    {
        ActivityController<ddhActivity> game = Launch.start(null);
        PlayMainLayer level = new PlayMainLayer();

        // The first pause is expected to open the level's pause dialog (isDialog) and release the
        // wake lock; resume takes the lock again.
        game.pause();
        assertTrue(level.isDialog);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        game.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // With isDialog already true, pausing is expected to call setWaitStart, and resuming to
        // clear both flags, isGameHide as well as isWait.
        game.pause();   // its pause dialog is up now
        assertTrue(PlayMainLayer.isGameHide && PlayMainLayer.isWait);
        game.resume();
        assertFalse(PlayMainLayer.isGameHide || PlayMainLayer.isWait);
    }

    @Test
    public void pauseOutsideALevelTouchesNoLevel()
    {
        ActivityController<ddhActivity> game = Launch.start(null);
        PlayMainLayer level = new PlayMainLayer();
        // Set after the constructor, which would otherwise leave it at 1.
        ddhActivity.scene_states = 0;

        game.pause();

        assertFalse(level.isDialog);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void videoEndsOnTouchAndOnCompletion()
    {
        ddhActivity activity = Launch.start(null).get();
        // onPlayVideo is static and starts VideoPlayingActivity from the running activity. The
        // same intent then builds two separate instances.
        ddhActivity.onPlayVideo(R.raw.bg);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayingActivity.class.getName(), intent.getComponent().getClassName());

        VideoPlayingActivity touched = Robolectric.buildActivity(VideoPlayingActivity.class, intent).setup().get();
        long now = SystemClock.uptimeMillis();
        // Finishing on the touch shows that onPlayVideo sets the end-on-touch extra.
        videoOf(touched).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(touched.isFinishing());

        VideoPlayingActivity completed = Robolectric.buildActivity(VideoPlayingActivity.class, intent).setup().get();
        assertTrue(shadowOf(videoOf(completed)).getVideoURIString().endsWith("/" + R.raw.bg));
        // Finishing straight from onCompletion, with no dialog click, shows that the
        // no-completion-dialog extra is set as well.
        shadowOf(videoOf(completed)).getOnCompletionListener().onCompletion(null);
        assertTrue(completed.isFinishing());
    }

    private static VideoView videoOf(VideoPlayingActivity activity)
    {
        // setContentView made the VideoView the only child of the content frame.
        return (VideoView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
