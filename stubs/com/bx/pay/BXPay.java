package com.bx.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the BXPay carrier billing SDK (the SDK isn't served by any registry, and its payment
 * service can't be reached): every payment answers unpaid, result "fail" with its payCode, after
 * the call has returned, on the main thread, as the SDK answers from its own payment screen.
 */
public class BXPay
{
    public interface PayCallback
    {
        void pay(Map<String, String> resultInfo);
    }

    public BXPay(Context context)
    {
    }

    public void pay(final String payCode, final PayCallback callback)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                Map<String, String> resultInfo = new HashMap<String, String>();
                resultInfo.put("result", "fail");
                resultInfo.put("payCode", payCode);
                callback.pay(resultInfo);
            }
        });
    }
}
