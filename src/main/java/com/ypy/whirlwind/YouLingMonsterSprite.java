/*
 * A monster sprite whose per-frame move() runs a small state machine: walking down the screen to a
 * floor line, standing on a timer, attacking, reacting to hits, and playing a final state-4
 * animation. Each move() also ticks the freeze and bati timers and keeps the blood bar, its timer
 * and an extra sprite positioned above the monster. onAFCAnimationEnded picks the next state when
 * an animation finishes. Hits on the player go through static flags and hp on PlayMainLayer.
 */
package com.ypy.whirlwind;

import com.hexiang.wy.gameLayer.PlayMainLayer;
import com.hexiang.wy.gameLayer.TeachPlayMainLayer;
import com.hexiang.wy.util.TimeTask;
import com.hexiang.wy.util.Tools;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;

public class YouLingMonsterSprite extends MonsterSprite
{
    /**
     * Only stored by setMain and returned by getIsMain; nothing here reads it.
     */
    boolean isMain;
    /**
     * Created hidden in the constructor and moved every move() to 25 scaled units above the
     * monster's top; getSpr_youling hands it out so a caller can add and show it.
     */
    Sprite spr_move_youling = Sprite.make(R.drawable.buff);

    public YouLingMonsterSprite()
    {
        super();

        Tools.setScaleNode(spr_move_youling);
        spr_move_youling.setVisible(false);
    }

    public Sprite getSpr_youling()
    {
        return spr_move_youling;
    }

    public void setMain(boolean _isMain)
    {
        isMain = _isMain;
    }

    public boolean getIsMain()
    {
        return isMain;
    }

    @Override
    public void move()
    {
        if (states == 1)
        {
            if(timer_cannotMove != null)//被定身时不能移动
            {
                return;
            }
            // Y drops by speed scaled by screen_ky, less fronz_speed while the freeze timer runs;
            // e.g. speed 2, fronz_speed 1, screen_ky 1 moves 1 unit a frame when frozen, 2
            // otherwise.
            float pointY = getPositionY();


            // 冰冻时速度减去 fronz_speed
            pointY = pointY - (speed*ddhActivity.screen_ky - (timer_befroze!=null? fronz_speed*ddhActivity.screen_ky:0));


            // Clamps at 245 scaled units, so with screen_ky 1 a step to 243 is set back to 245.
            if(pointY <= 245*ddhActivity.screen_ky)
                pointY = 245*ddhActivity.screen_ky;

            setPosition(getPositionX(),pointY);

            // Once movement stops, the monster switches to attacking and raises isBileiBeAttack,
            // unless the invincibility timer or the teach-mode flag is active.
            if(isMoveStop() )
            {
                states = 3;
                if(PlayMainLayer.timeWudi == null)//我方无敌状态
                    if(TeachPlayMainLayer.isGameWudimode == false)
                        PlayMainLayer.isBileiBeAttack = true;
            }
        }
        else if(states == 0)//站立
        {
            // The stand timer only counts while animation index 0 plays; on expiry it is reset to
            // 0 and the monster starts attacking.
            if(mw_mons.getCurrentAnimationIndex() == 0)
            {
                if(!timer_stand.isTimeOver())
                    timer_stand.updateTimeRunning();
                else
                {
                    timer_stand.setTime(0);
                    states = 3;
                    if(PlayMainLayer.timeWudi == null)//我方无敌状态
                        PlayMainLayer.isBileiBeAttack = true;
                }
            }
        }
        else if(states == 3)
        {
            setAction(3);
            // Damage lands only on frame 4 and only while isBileiBeAttack is false; setting it
            // true here stops later frames from subtracting attack again until something clears
            // it.
            if(mw_mons.getCurrentFrame() == 4)
                if(PlayMainLayer.isBileiBeAttack == false && PlayMainLayer.timeWudi == null)//我方无敌状态
                    if(TeachPlayMainLayer.isGameWudimode == false)
                    {
                        PlayMainLayer.isBileiBeAttack = true;
                        PlayMainLayer.cur_hp -= attack;
                    }
        }
        else if(states == 2)
        {
            setAction(2);
            // This runs every frame in state 2, so the freeze timer is recreated each time and
            // counts its full frozeTime from the last hit frame.
            if(beattackType == 0)
            {
                timer_befroze = new TimeTask(frozeTime);
            }
        }
        else if(states == 4)
        {
            setAction(4);
            // Plays the state-4 animation once; its end is handled in onAFCAnimationEnded.
            mw_mons.setLoopCount(1);
        }

        if(timer_befroze!=null)
        {
            // The blue tint is skipped in state 4; when the timer runs out it is dropped and the
            // base color_r/g/b is restored.
            if(states != 4)//如果是正在 溶解   不能变冰
                mw_mons.setColor(new WYColor3B(64,193,241));//1速冰封染蓝
            timer_befroze.updateTimeRunning();
            if(timer_befroze.isTimeOver())
            {
                timer_befroze = null;
                mw_mons.setColor(new WYColor3B(color_r,color_g,color_b));
            }
        }
        // When the bati timer expires, isBati is cleared and the base color restored.
        if(time_bati!=null)
        {
            time_bati.updateTimeRunning();
            if(time_bati.isTimeOver())
            {
                time_bati = null;
                isBati = false;
                mw_mons.setColor(new WYColor3B(color_r,color_g,color_b));
            }
        }
        spr_blood.setPosition(getPositionX()+getWidth()/2, getHeight() + getPositionY() + ddhActivity.screen_ky*15);
        blood_timer.setPosition(getPositionX()+getWidth()/2, getHeight() + getPositionY() + ddhActivity.screen_ky*15);
        spr_move_youling.setPosition(getPositionX()+getWidth()/2, getHeight() + getPositionY() + 25*ddhActivity.screen_ky);
    }

    @Override
    public void onAFCAnimationEnded(int animIndex)
    {
        // After an attack the monster stands; after state 4 it is marked isCandelet; after a hit
        // it stands if movement has stopped, else resumes walking.
        if(states == 3)
        {
            setAction(0);
            states = 0;
        }
        else if(states == 4)
        {
            isCandelet = true;
            mw_mons.setColor(new WYColor3B(color_r,color_g,color_b));
        }
        else if(states == 2)
        {
            if(isMoveStop())
            {
                setAction(0);
                states = 0;
            }
            else
            {
                setAction(1);
                states = 1;
            }
        }
        // Uses a 20-unit offset, while move() uses 15.
        spr_blood.setPosition(getPositionX()+getWidth()/2, getHeight() + getPositionY() + ddhActivity.screen_ky*20);
        blood_timer.setPosition(getPositionX()+getWidth()/2, getHeight() + getPositionY() + ddhActivity.screen_ky*20);
    }
}
