/*
 * Shows the current pink and blue crystal counts in two static labels and sets
 * ddhActivity.buyDiamondPos to 0. Each new shop replaces the labels, and BillingTest expects the
 * pink one to read "17" after 12 crystals are added to 5.
 */
package com.hexiang.wy.gameLayer;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Layer;
import com.ypy.whirlwind.ddhActivity;

//主页面的商店
public class ShopLayer extends Layer
{
    public static AtlasLabel atlas_purple_crystal;  //粉水晶数量
    public static AtlasLabel atlas_blue_crystal;    //蓝水晶数量

    public ShopLayer()
    {
        ddhActivity.buyDiamondPos = 0;
        atlas_purple_crystal = AtlasLabel.make("" + PlayMainLayer.cur_purple_crystal);
        atlas_blue_crystal = AtlasLabel.make("" + PlayMainLayer.cur_blue_crystal);
        addChild(atlas_purple_crystal);
        addChild(atlas_blue_crystal);
    }
}
