/*
 * Java runs ShopLayer's constructor first, which sets buyDiamondPos to 0, and then this one sets
 * it to 1.
 */
package com.hexiang.wy.gameLayer;

import com.ypy.whirlwind.ddhActivity;

//选关页面的商店: 水晶数量标签与主页面的商店相同
public class ShopWealevelLayer extends ShopLayer
{
    public ShopWealevelLayer()
    {
        ddhActivity.buyDiamondPos = 1;
    }
}
