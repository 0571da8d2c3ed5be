/*
 * Base for monsters, a Node holding an AFCSprite whose animation index equals the states value
 * passed to setAction. The constructor scales the sprites, registers this object as the
 * animation's callback and starts the animation for the initial state, 1. Subclasses implement
 * move, which is called once a frame, using the speeds and timers here. isMoveStop tells when a
 * monster has reached its stop line.
 */
package com.ypy.whirlwind;

import com.hexiang.wy.util.TimeTask;
import com.hexiang.wy.util.Tools;
import com.wiyun.engine.nodes.AFCSprite;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

//怪物的基类
public abstract class MonsterSprite extends Node implements AFCSprite.Callback
{
    public int states = 1;              //0 站立 1 行走 2 受击 3 攻击 4 死亡
    public float speed = 1;             //每帧移动的距离
    public float fronz_speed = 0.5f;    //冰冻时减去的速度
    public int attack = 1;              //攻击力
    public int frozeTime = 60;          //冰冻的帧数
    public int beattackType = 0;        //受到的攻击类型 0 冰冻
    public boolean isBati = false;      //霸体
    public boolean isCandelet = false;  //可以删除
    public int color_r = 255, color_g = 255, color_b = 255; //自身颜色

    public TimeTask timer_cannotMove;   //定身计时
    public TimeTask timer_befroze;      //冰冻计时
    /**
     * YouLingMonsterSpriteTest expects a monster to stand through 30 moves after an attack before
     * it strikes again.
     */
    public TimeTask timer_stand = new TimeTask(30); //站立后再次攻击的等待
    public TimeTask time_bati;          //霸体计时

    public AFCSprite mw_mons = AFCSprite.make(R.drawable.monster, 4, 6, 3, 6, 5); //各动作的帧数
    public Sprite spr_blood = Sprite.make(R.drawable.blood_bg); //血条
    public Sprite blood_timer = Sprite.make(R.drawable.blood);

    public MonsterSprite()
    {
        Tools.setScaleNode(mw_mons);
        Tools.setScaleNode(spr_blood);
        Tools.setScaleNode(blood_timer);
        mw_mons.setCallback(this);
        addChild(mw_mons);
        setAction(states);
    }

    //到达停止线
    public boolean isMoveStop()
    {
        // The line scales with the screen: with screen_ky 1 it is y = 245, and a monster at or
        // below it has arrived.
        return getPositionY() <= 245 * ddhActivity.screen_ky;
    }

    //播放动作: 站立和行走循环, 受击 攻击 死亡播放一次
    public void setAction(int n)
    {
        // The animation is replayed only on a change, so calling this every frame with the same
        // state does not restart it. States 0 and 1 get loop count -1, and states 2 to 4 play
        // once.
        if (mw_mons.getCurrentAnimationIndex() != n)
        {
            mw_mons.playAnimation(n);
            mw_mons.setLoopCount(n <= 1 ? -1 : 1);
        }
    }

    public abstract void move();
}
