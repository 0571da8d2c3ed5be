/*
 * Runs billing results on the activity's main looper. BILL_OK calls mmbilling.purchaseSuccess, and
 * any other message code, not only BILL_FAIL, calls purchaseFailed, so mmbilling must be set
 * before a result arrives.
 */
package com.ypy.whirlwind;

import android.os.Handler;
import android.os.Message;

//在主线程结束当前的MM订单
public class IAPHandler extends Handler
{
    public static final int BILL_OK = 1;
    public static final int BILL_FAIL = 2;

    public IAPHandler(ddhActivity mapp)
    {
        super(mapp.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == BILL_OK)
            ddhActivity.mmbilling.purchaseSuccess();
        else
            ddhActivity.mmbilling.purchaseFailed();
    }
}
