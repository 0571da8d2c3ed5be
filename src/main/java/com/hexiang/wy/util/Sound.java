/*
 * Preloads background music and sound effects through the engine's AudioManager; music_bgId and
 * music_effectId hold default ids to pass in.
 */
package com.hexiang.wy.util;

import com.wiyun.engine.sound.AudioManager;
import com.ypy.whirlwind.R;

public class Sound
{
    public static int music_bgId = R.raw.bg;                //背景音乐
    public static int[] music_effectId = { R.raw.effect };  //音效

    public static void loadMusicBg(int resId)
    {
        AudioManager.preloadBackgroundMusic(resId);
    }

    /**
     * Preloads in array order; an empty array preloads nothing.
     */
    public static void loadMusicEffect(int[] resIds)
    {
        for (int resId : resIds)
            AudioManager.preloadEffect(resId);
    }
}
