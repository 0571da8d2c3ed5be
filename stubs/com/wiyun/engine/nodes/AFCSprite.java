package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

/**
 * Stand-in for the 2D engine's frame-animated sprite (the engine isn't served by any registry).
 * It keeps the current animation and frame, the loop count and the colour, and draws nothing.
 * It has no clock: the engine's frame loop advances it with tick(), one frame a call.
 */
public class AFCSprite extends Node
{
    public interface Callback
    {
        void onAFCAnimationEnded(int animIndex);
    }

    private int[] frameCounts;
    private int animIndex = -1;
    private int frame;
    private int loopCount = -1; // -1: loops for ever
    private boolean ended;
    private WYColor3B color = new WYColor3B(255, 255, 255);
    private Callback callback;

    /** frameCounts[i] is the number of frames of animation i. */
    public static AFCSprite make(int resId, int... frameCounts)
    {
        AFCSprite sprite = new AFCSprite();
        sprite.frameCounts = frameCounts;
        return sprite;
    }

    public void playAnimation(int index)
    {
        animIndex = index;
        frame = 0;
        ended = false;
    }

    public void tick()
    {
        if (ended || animIndex < 0)
            return;
        if (frame + 1 < frameCounts[animIndex])
            frame++;
        else if (loopCount > 0 && --loopCount == 0)
        {
            ended = true;
            if (callback != null)
                callback.onAFCAnimationEnded(animIndex);
        }
        else
            frame = 0;
    }

    public int getCurrentAnimationIndex()
    {
        return animIndex;
    }

    public int getCurrentFrame()
    {
        return frame;
    }

    public void setLoopCount(int loopCount)
    {
        this.loopCount = loopCount;
    }

    public void setColor(WYColor3B color)
    {
        this.color = color;
    }

    public WYColor3B getColor()
    {
        return color;
    }

    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }
}
