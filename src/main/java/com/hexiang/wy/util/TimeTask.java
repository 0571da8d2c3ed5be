/*
 * Counts frames up from 0 and reports over once the count reaches totalTime. A TimeTask(30) is
 * over after 30 calls to updateTimeRunning, and a TimeTask(0) is over at once.
 */
package com.hexiang.wy.util;

//游戏的帧计时器: 每帧调用一次 updateTimeRunning
public class TimeTask
{
    int time;       //已经过的帧数
    int totalTime;  //总帧数

    public TimeTask(int totalTime)
    {
        this.totalTime = totalTime;
    }

    public void updateTimeRunning()
    {
        time++;
    }

    public boolean isTimeOver()
    {
        return time >= totalTime;
    }

    /**
     * Setting 0 restarts the count and leaves totalTime as it is.
     */
    public void setTime(int time)
    {
        this.time = time;
    }
}
