/*
 * Steps a YouLingMonsterSprite frame by frame against a level whose state lives in PlayMainLayer's
 * static fields. It checks walking, stopping at the line, striking the barrier, freezing, isBati,
 * and how each animation ends. With screen_ky 1 the stop line is y = 245 and each ghost moves 2 a
 * frame. The flags and hp are reset before every test because they are static.
 */
package com.ypy.whirlwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hexiang.wy.gameLayer.PlayMainLayer;
import com.hexiang.wy.gameLayer.TeachPlayMainLayer;
import com.hexiang.wy.util.TimeTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YouLingMonsterSpriteTest
{
    @Before
    public void level()
    {
        ddhActivity.screen_ky = 1;
        PlayMainLayer.cur_hp = 10;
        PlayMainLayer.timeWudi = null;
        PlayMainLayer.isBileiBeAttack = false;
        TeachPlayMainLayer.isGameWudimode = false;
    }

    @Test
    public void walksToItsLineAndStrikesTheBarrier()
    {
        YouLingMonsterSprite ghost = ghostAt(251);
        ghost.attack = 3;

        // The moves go 251, 249, 247, 245: the ghost arrives on the third, switches to state 3 and
        // flags the barrier at once.
        for (int i = 0; i < 3; i++)
            ghost.move();
        assertEquals(245, ghost.getPositionY(), 0);
        // spr_youling is expected to sit 25 above the monster's own position.
        assertEquals(245 + 25, ghost.getSpr_youling().getPositionY(), 0);
        assertEquals(3, ghost.states);
        assertTrue(PlayMainLayer.isBileiBeAttack);

        PlayMainLayer.isBileiBeAttack = false; // the level took the first strike
        // Damage lands on frame 4 of the attack: hp 10 minus attack 3 gives 7, and the flag is
        // raised again.
        playToFrame4(ghost);
        assertTrue(PlayMainLayer.isBileiBeAttack);
        assertEquals(7, PlayMainLayer.cur_hp);
    }

    @Test
    public void stopsAtItsLineAndFreezingSlowsIt()
    {
        YouLingMonsterSprite ghost = ghostAt(246);
        // From 246 a full step would reach 244, but the move stops at 245.
        ghost.move();
        assertEquals(245, ghost.getPositionY(), 0);

        YouLingMonsterSprite frozen = ghostAt(251);
        frozen.timer_befroze = new TimeTask(100);
        frozen.move();
        // Frozen, the step is speed minus fronz_speed, 2 - 0.5 = 1.5, so 251 goes to 249.5.
        assertEquals(251 - (2 - 0.5f), frozen.getPositionY(), 0);
    }

    @Test
    public void invincibleBarrierIsNeverStruck()
    {
        for (int invincible = 0; invincible < 2; invincible++)
        {
            // The first pass uses an unfinished timeWudi and the second uses isGameWudimode.
            // Either way the ghost still attacks, but no strike lands.
            PlayMainLayer.timeWudi = invincible == 0 ? new TimeTask(100) : null;
            TeachPlayMainLayer.isGameWudimode = invincible == 1;
            YouLingMonsterSprite ghost = ghostAt(246);
            ghost.move();
            assertEquals(3, ghost.states);
            playToFrame4(ghost);
            assertFalse(PlayMainLayer.isBileiBeAttack);
            assertEquals(10, PlayMainLayer.cur_hp);
        }
    }

    @Test
    public void freezeAndSuperArmourEndWithItsOwnColour()
    {
        YouLingMonsterSprite ghost = ghostAt(400);
        ghost.color_g = 100;
        ghost.frozeTime = 5;
        ghost.states = 2;
        // The hit state with the default beattackType 0 is expected to freeze for frozeTime moves
        // and tint the animation, here green 193 from its own 100.
        ghost.move();
        assertEquals(193, ghost.mw_mons.getColor().g);
        playToEnd(ghost);
        assertEquals(1, ghost.states);
        // Five moves later the freeze timer is gone and the monster's own color_g of 100 is back.
        for (int i = 0; i < 5; i++)
            ghost.move();
        assertNull(ghost.timer_befroze);
        assertEquals(100, ghost.mw_mons.getColor().g);

        ghost.isBati = true;
        ghost.time_bati = new TimeTask(1);
        ghost.mw_mons.setColor(null);
        // A time_bati of one frame runs out on the next move, which ends isBati and restores the
        // monster's own colour even though the colour was cleared.
        ghost.move();
        assertFalse(ghost.isBati);
        assertEquals(100, ghost.mw_mons.getColor().g);
    }

    @Test
    public void endsOfAttackHitAndDeathAnimations()
    {
        YouLingMonsterSprite ghost = ghostAt(245);
        ghost.states = 3;
        ghost.move();
        playToEnd(ghost);
        assertEquals(0, ghost.states);
        // After the attack the ghost stands through 30 moves and attacks on the 31st.
        for (int i = 0; i < 30; i++)
            ghost.move();
        assertEquals(0, ghost.states);
        ghost.move();   // timer_stand is over: it attacks again
        assertEquals(3, ghost.states);

        ghost.states = 2;
        ghost.move();
        playToEnd(ghost);
        assertEquals(0, ghost.states);  // hit at its line: it stands
        // The same hit away from the line ends with walking instead.
        YouLingMonsterSprite walking = ghostAt(400);
        walking.states = 2;
        walking.move();
        playToEnd(walking);
        assertEquals(1, walking.states);

        walking.states = 4;
        walking.move();
        playToEnd(walking);
        assertTrue(walking.isCandelet);
    }

    private static YouLingMonsterSprite ghostAt(float y)
    {
        YouLingMonsterSprite ghost = new YouLingMonsterSprite();
        ghost.speed = 2;
        ghost.setPosition(100, y);
        return ghost;
    }

    // the engine's frame loop: the animation advances, then the game's loop moves the monster
    private static void playToFrame4(YouLingMonsterSprite ghost)
    {
        // The current animation must reach frame 4, or this loop never ends.
        while (ghost.mw_mons.getCurrentFrame() != 4)
        {
            ghost.mw_mons.tick();
            ghost.move();
        }
    }

    private static void playToEnd(YouLingMonsterSprite ghost)
    {
        int animation = ghost.mw_mons.getCurrentAnimationIndex();
        // Ticks without calling move, so the end of the animation alone must change the state;
        // isCandelet, which death sets, also stops the loop. Use it only on animations that play
        // once, because a looping one may never change index.
        while (ghost.mw_mons.getCurrentAnimationIndex() == animation && !ghost.isCandelet)
            ghost.mw_mons.tick();
    }
}
