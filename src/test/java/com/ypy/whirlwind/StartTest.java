/*
 * Checks what a launch sets up: the carrier read from the IMSI, the first scene, the screen and
 * sprite scale factors, and whether saved daily tasks are kept or replaced. Each launch reads the
 * preferences the test wrote beforehand.
 */
package com.ypy.whirlwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.hexiang.wy.gameLayer.TaskLayer;
import com.hexiang.wy.gameScene.LogoScene;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
    @Test
    public void startFindsTheCarrierRunsTheLogoAndScalesToTheView()
    {
        ddhActivity activity = Launch.start("460011234567890").get();

        assertEquals(ddhActivity.CU, ddhActivity.imsi);
        assertTrue(Director.getInstance().getRunningScene() instanceof LogoScene);
        // Scale factors are the GL view size over fixed sizes: 480 and 800 for the screen, 320 and
        // 480 for sprites. For example, a view 480 wide gives screen_kx 1 and sprite_kx 1.5.
        assertEquals(activity.mGLView.getWidth() / 480f, ddhActivity.screen_kx, 1e-6f);
        assertEquals(activity.mGLView.getHeight() / 800f, ddhActivity.screen_ky, 1e-6f);
        assertEquals(activity.mGLView.getWidth() / 320f, ddhActivity.sprite_kx, 1e-6f);
        assertEquals(activity.mGLView.getHeight() / 480f, ddhActivity.sprite_ky, 1e-6f);
    }

    @Test
    public void getSPTellsTheCarrierByTheImsiPrefix()
    {
        ddhActivity activity = Launch.start(null).get();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String[] imsis = {"460001", "460021", "460071", "460011", "460031", "310260", null};
        int[] carriers = {ddhActivity.CM, ddhActivity.CM, ddhActivity.CM, ddhActivity.CU, ddhActivity.CT, ddhActivity.UNKNOWN, ddhActivity.UNKNOWN};
        for (int i = 0; i < imsis.length; i++)
        {
            // The subscriber id changes between calls and the answer must follow, so getSP reads
            // the IMSI on every call. Only the six-digit prefix varies here, and null gives
            // UNKNOWN.
            shadowOf(telephony).setSubscriberId(imsis[i]);
            assertEquals(imsis[i], carriers[i], ddhActivity.getSP(activity));
        }
    }

    @Test
    public void initTaskDayRollsNewTasksOnAnotherDayAndKeepsTodays()
    {
        // The day is the day of the month. The other day saved is 2 when today is 1 and 1
        // otherwise, so it always differs from today.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        saveTasksOf(today == 1 ? 2 : 1);
        Launch.start(null);
        assertEquals(today, ddhActivity.cur_day);
        // Only neighbouring ids are compared, though loadRandomTaskId draws three distinct ids.
        assertTrue(TaskLayer.task_id[0] != TaskLayer.task_id[1] && TaskLayer.task_id[1] != TaskLayer.task_id[2]);
        for (int i = 0; i < 3; i++)
        {
            assertEquals(0, TaskLayer.number_task_mons[i]);
            assertFalse(TaskLayer.task_havedone[i]);
        }
        assertFalse(TaskLayer.isHaveGetQianDao);

        saveTasksOf(today);
        Launch.start(null);
        for (int i = 0; i < 3; i++)
        {
            // On the same day the saved slots are kept as written, even three identical ids, with
            // counts of 5 and done flags true.
            assertEquals(0, TaskLayer.task_id[i]);
            assertEquals(5, TaskLayer.number_task_mons[i]);
            assertTrue(TaskLayer.task_havedone[i]);
        }
        assertTrue(TaskLayer.isHaveGetQianDao);
    }

    private static void saveTasksOf(int day)
    {
        SharedPreferences.Editor save = RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE).edit();
        // Writes cur_day and last_day as the same day and the check-in flag as true, and sets
        // every slot to task 0 with 5 monsters and done.
        save.putInt("cur_day", day).putInt("last_day", day).putBoolean("isHaveGetQianDao", true);
        for (int i = 0; i < 3; i++)
            save.putInt("task_id" + i, 0).putInt("number_task_mons" + i, 5).putBoolean("task_havedone" + i, true);
        save.commit();
    }
}
