/*
 * Drives purchases through the activity's message handler under Robolectric. It checks what a paid
 * or unpaid answer changes: crystal counts, the shop label, the toast, saved preferences, and the
 * unlock and activation flags. PaidBilling.paid chooses the answer and is reset before each test.
 * Each message or purchase is followed by idling the main looper, because dialogs and billing
 * results arrive as posted work.
 */
package com.ypy.whirlwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import com.hexiang.wy.gameLayer.PlayMainLayer;
import com.hexiang.wy.gameLayer.ShopLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest
{
    private static final String CU_IMSI = "460011234567890";
    private static final String CM_IMSI = "460001234567890";

    @Before
    public void unpaid()
    {
        PaidBilling.paid = false;
    }

    @Test
    public void paidPinkCrystalsThroughBXPayUpdateTheShopAndTheSave()
    {
        buy12PinkCrystalsInTheShop(true);

        // 17 is the 5 set before buying plus the 12 bought.
        assertEquals(17, PlayMainLayer.cur_purple_crystal);
        assertEquals("17", ShopLayer.atlas_purple_crystal.getText());
        assertEquals("你获得12个粉水晶", ShadowToast.getTextOfLatestToast());
        assertEquals(17, save().getInt("cur_purple_crystal", -1));
    }

    @Test
    public void unpaidCrystalsChangeNothing()
    {
        buy12PinkCrystalsInTheShop(false);

        // Unpaid leaves the count and label as set, shows no toast, and saves nothing under the
        // key.
        assertEquals(5, PlayMainLayer.cur_purple_crystal);
        assertEquals("5", ShopLayer.atlas_purple_crystal.getText());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(save().contains("cur_purple_crystal"));
    }

    @Test
    public void paidUnlockThroughMMOnChinaMobile()
    {
        Launch.start(CM_IMSI);
        // The slot is cleared first, so the assertion can pass only if the paid answer sets it.
        ddhActivity.unloadSuccess[0] = false;
        PaidBilling.paid = true;

        ddhActivity.myHandler.sendEmptyMessage(ddhActivity.MSG_BUYSongLan);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ddhActivity.unloadSuccess[0]);
    }

    @Test
    public void paidActivationThroughThePromptOnChinaUnicom()
    {
        Launch.start(CU_IMSI);
        ddhActivity.hasActived = false;
        PaidBilling.paid = true;

        ddhActivity.myHandler.sendEmptyMessage(ddhActivity.MSG_JIHUO);
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt appears only after idling. Clicking its positive button starts the payment,
        // and the second idle delivers the paid result.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("付费提示", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ddhActivity.hasActived && ddhActivity.isBuyGameStage);
        assertTrue(save().getBoolean("hasActived", false));
        assertEquals("激活游戏成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidPurchaseReachesPurchaseFailed()
    {
        // Unpaid, PaidBilling lets the real billing method answer; the idle runs whatever it
        // posted, and the failure toast must follow.
        ddhActivity activity = Launch.start(CU_IMSI).get();

        activity.purchase(ddhActivity.UnloadAlice);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("解锁人物急速艾丽丝失败", ShadowToast.getTextOfLatestToast());
    }

    private static void buy12PinkCrystalsInTheShop(boolean paid)
    {
        Launch.start(CU_IMSI);
        // Set after the launch, so the count is 5 whatever the launch loaded, and before the
        // ShopLayer, so its label reads "5".
        PlayMainLayer.cur_purple_crystal = 5;
        new ShopLayer();
        PaidBilling.paid = paid;

        // Each dialog appears only after the looper is idled, and so does each click's result,
        // hence the idle after every step.
        ddhActivity.myHandler.sendEmptyMessage(ddhActivity.MSG_GOLD);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);     // 粉水晶
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);     // 3元购买12个粉水晶
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences save()
    {
        // The same "game" file that saveGame writes and loadgame reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE);
    }
}
