package com.hexiang.wy.gameLayer;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Layer;
import com.ypy.whirlwind.ddhActivity;

//主页面的商店
public class ShopLayer extends Layer
{
    public static AtlasLabel atlas_numer1;  //粉水晶数量
    public static AtlasLabel atlas_numer2;  //蓝水晶数量

    public ShopLayer()
    {
        ddhActivity.buyDiamondPos = 0;
        atlas_numer1 = AtlasLabel.make("" + PlayMainLayer.cur_purple_crystal);
        atlas_numer2 = AtlasLabel.make("" + PlayMainLayer.cur_blue_crystal);
        addChild(atlas_numer1);
        addChild(atlas_numer2);
    }
}
