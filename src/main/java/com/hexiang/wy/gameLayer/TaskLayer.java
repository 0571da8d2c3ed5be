/*
 * Holds the day's three tasks in parallel static arrays indexed 0 to 2, with each task's monster
 * count and done flag, plus the check-in flag. loadRandomTaskId fills only task_id.
 */
package com.hexiang.wy.gameLayer;

import com.wiyun.engine.nodes.Layer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskLayer extends Layer
{
    public static final int TASK_NUM = 10;                        //任务总数
    public static int[] task_id = new int[3];                     //当天的任务
    public static int[] number_task_mons = new int[3];            //每个任务已打的怪物数
    public static boolean[] task_havedone = new boolean[3];       //每个任务是否完成
    public static boolean isHaveGetQianDao = false;               //今天是否已领取签到奖励

    //随机选出当天的任务
    public static void loadRandomTaskId()
    {
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 0; i < TASK_NUM; i++)
            ids.add(i);
        // Shuffling all ten ids and taking the first three keeps them distinct. TASK_NUM must be
        // at least task_id.length, or get(i) throws.
        Collections.shuffle(ids);
        for (int i = 0; i < task_id.length; i++)
            task_id[i] = ids.get(i);
    }
}
