/*
 * Builds a scene holding one icon sprite, scaled by Tools.setScaleNode and centred on the window
 * size that the Director reports.
 */
package com.hexiang.wy.gameScene;

import com.hexiang.wy.util.Tools;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.ypy.whirlwind.R;

//游戏的第一个场景: 屏幕中间显示logo
public class LogoScene extends Scene
{
    public LogoScene()
    {
        WYSize windowSize = Director.getInstance().getWindowSize();
        Sprite logo = Sprite.make(R.drawable.icon);
        Tools.setScaleNode(logo);
        logo.setPosition(windowSize.width / 2, windowSize.height / 2);
        addChild(logo);
    }
}
