/*
 * Launches the game the way the launcher does and prints its state instead of asserting: the GL
 * view size, the running scene, the four scale factors, the carrier code, crystals, activation
 * flags, the day and the tasks. The IMSI comes from the system property "imsi"; when it is unset
 * the IMSI is null, which Launch treats as no SIM.
 */
package com.ypy.whirlwind;

import com.hexiang.wy.gameLayer.PlayMainLayer;
import com.hexiang.wy.gameLayer.TaskLayer;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The README's start command, not a test: launches the game as the launcher does and prints what it holds. */
@RunWith(RobolectricTestRunner.class)
public class StartGame
{
    @Test
    public void start()
    {
        ddhActivity activity = Launch.start(System.getProperty("imsi")).get();
        System.out.println("view: " + activity.mGLView.getWidth() + "x" + activity.mGLView.getHeight());
        // StartTest expects this scene to be LogoScene right after launch.
        System.out.println("running scene: " + Director.getInstance().getRunningScene().getClass().getName());
        System.out.println("screen_kx=" + ddhActivity.screen_kx + " screen_ky=" + ddhActivity.screen_ky
                + " sprite_kx=" + ddhActivity.sprite_kx + " sprite_ky=" + ddhActivity.sprite_ky);
        System.out.println("imsi (carrier): " + ddhActivity.imsi);
        System.out.println("crystals: pink " + PlayMainLayer.cur_purple_crystal + ", blue " + PlayMainLayer.cur_blue_crystal
                + "; activated: " + ddhActivity.hasActived + ", isBuyGameStage: " + ddhActivity.isBuyGameStage);
        System.out.println("day " + ddhActivity.cur_day + ", tasks " + Arrays.toString(TaskLayer.task_id));
    }
}
