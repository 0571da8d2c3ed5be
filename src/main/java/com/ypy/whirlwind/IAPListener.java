/*
 * Receives the purchase callbacks: initialisation is only logged, and each billing result becomes
 * an empty message to IAPHandler, so the game handles it on the main thread whatever thread called
 * back.
 */
package com.ypy.whirlwind;

import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

//MM计费的回调
public class IAPListener implements OnPurchaseListener
{
    private IAPHandler iapHandler;

    public IAPListener(ddhActivity mapp, IAPHandler iapHandler)
    {
        this.iapHandler = iapHandler;
    }

    @Override
    public void onInitFinish(int code)
    {
        Log.e("IAPListener", "初始化结果：" + code);
    }

    @Override
    public void onBillingFinish(int code, HashMap<String, String> result)
    {
        Log.e("IAPListener", "订购结果：" + code);
        // Only ORDER_OK counts as paid and any other code becomes BILL_FAIL. The result map is not
        // read, so a null map is accepted.
        iapHandler.sendEmptyMessage(code == ORDER_OK ? IAPHandler.BILL_OK : IAPHandler.BILL_FAIL);
    }
}
