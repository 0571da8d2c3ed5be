/*
 * Keeps the running level's state in static fields and saves it. Each new PlayMainLayer becomes
 * _main and sets ddhActivity.scene_states to 1. pauseGame marks its dialog open, and setWaitStart
 * and setWaitEnd track a trip to the background while that dialog is up. loadgame and saveGame
 * read and write one "game" preferences file under the same keys: the crystal counts, several
 * ddhActivity fields and the three TaskLayer task slots. Both need ddhActivity.instance to be set
 * before they are called.
 */
package com.hexiang.wy.gameLayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.hexiang.wy.util.TimeTask;
import com.wiyun.engine.nodes.Layer;
import com.ypy.whirlwind.ddhActivity;

//正在玩的关卡
public class PlayMainLayer extends Layer
{
    /**
     * Static, so each constructed layer overwrites it and it holds the most recently built one.
     */
    public static PlayMainLayer _main;              //当前关卡
    public static int cur_purple_crystal = 0;       //粉水晶数量
    public static int cur_blue_crystal = 0;         //蓝水晶数量
    public static int cur_hp;                       //我方生命
    public static TimeTask timeWudi = null;         //我方无敌计时, 为空时不无敌
    public static boolean isBileiBeAttack = false;  //壁垒被攻击
    public static boolean isGameHide = false;       //游戏在后台
    public static boolean isWait = false;           //对话框打开时进入后台, 等待回到对话框

    public boolean isDialog = false;                //关卡的对话框已打开

    public PlayMainLayer()
    {
        _main = this;
        // LifecycleTest expects pausing the activity to reach pauseGame while this is 1, and not
        // once it is 0.
        ddhActivity.scene_states = 1;
    }

    //暂停关卡, 打开暂停对话框
    public void pauseGame()
    {
        isDialog = true;
    }

    public static void setWaitStart()
    {
        // This also sets isGameHide, but setWaitEnd clears only isWait, so isGameHide stays true
        // after it.
        isGameHide = true;
        isWait = true;
    }

    public static void setWaitEnd()
    {
        isWait = false;
    }

    public static void loadgame()
    {
        // Each read defaults to the field's current value, so a key that was never saved leaves
        // that field as it was.
        SharedPreferences sp = ddhActivity.instance.getSharedPreferences("game", Context.MODE_PRIVATE);
        cur_purple_crystal = sp.getInt("cur_purple_crystal", cur_purple_crystal);
        cur_blue_crystal = sp.getInt("cur_blue_crystal", cur_blue_crystal);
        ddhActivity.hasActived = sp.getBoolean("hasActived", ddhActivity.hasActived);
        ddhActivity.isBuyGameStage = sp.getBoolean("isBuyGameStage", ddhActivity.isBuyGameStage);
        ddhActivity.cur_day = sp.getInt("cur_day", ddhActivity.cur_day);
        ddhActivity.last_day = sp.getInt("last_day", ddhActivity.last_day);
        TaskLayer.isHaveGetQianDao = sp.getBoolean("isHaveGetQianDao", TaskLayer.isHaveGetQianDao);
        // Keys run from task_id0 to task_id2, and the same for the two parallel arrays; all three
        // arrays have length 3.
        for (int i = 0; i < TaskLayer.task_id.length; i++)
        {
            TaskLayer.task_id[i] = sp.getInt("task_id" + i, TaskLayer.task_id[i]);
            TaskLayer.number_task_mons[i] = sp.getInt("number_task_mons" + i, TaskLayer.number_task_mons[i]);
            TaskLayer.task_havedone[i] = sp.getBoolean("task_havedone" + i, TaskLayer.task_havedone[i]);
        }
    }

    public static void saveGame()
    {
        // Keys must match loadgame's exactly, or a saved value is never read back.
        SharedPreferences.Editor editor = ddhActivity.instance.getSharedPreferences("game", Context.MODE_PRIVATE).edit();
        editor.putInt("cur_purple_crystal", cur_purple_crystal);
        editor.putInt("cur_blue_crystal", cur_blue_crystal);
        editor.putBoolean("hasActived", ddhActivity.hasActived);
        editor.putBoolean("isBuyGameStage", ddhActivity.isBuyGameStage);
        editor.putInt("cur_day", ddhActivity.cur_day);
        editor.putInt("last_day", ddhActivity.last_day);
        editor.putBoolean("isHaveGetQianDao", TaskLayer.isHaveGetQianDao);
        for (int i = 0; i < TaskLayer.task_id.length; i++)
        {
            editor.putInt("task_id" + i, TaskLayer.task_id[i]);
            editor.putInt("number_task_mons" + i, TaskLayer.number_task_mons[i]);
            editor.putBoolean("task_havedone" + i, TaskLayer.task_havedone[i]);
        }
        // commit writes synchronously, so the file holds these values when saveGame returns.
        editor.commit();
    }
}
