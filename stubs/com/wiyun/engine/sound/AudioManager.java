package com.wiyun.engine.sound;

/** Stand-in for the 2D engine's sound (the engine isn't served by any registry): it plays nothing. */
public class AudioManager
{
    public static void preloadBackgroundMusic(int resId)
    {
    }

    public static void preloadEffect(int resId)
    {
    }
}
