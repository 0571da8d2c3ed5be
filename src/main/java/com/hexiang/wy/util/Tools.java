/*
 * Scales any node by ddhActivity.sprite_kx and sprite_ky, which StartTest expects to be the view
 * width over 320 and the view height over 480.
 */
package com.hexiang.wy.util;

import com.wiyun.engine.nodes.Node;
import com.ypy.whirlwind.ddhActivity;

public class Tools
{
    //按屏幕大小缩放精灵
    public static void setScaleNode(Node node)
    {
        node.setScaleX(ddhActivity.sprite_kx);
        node.setScaleY(ddhActivity.sprite_ky);
    }
}
