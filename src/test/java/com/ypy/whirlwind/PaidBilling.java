/*
 * Robolectric shadows for the two billing classes, Purchase and BXPay, switched by the static paid
 * flag that tests set and BillingTest resets. When paid is set, each answers success at once on
 * the caller's thread. Otherwise a @Direct reflector calls the real method, bypassing the shadow,
 * so the class's own answer comes back.
 */
package com.ypy.whirlwind;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.bx.pay.BXPay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/** Test only: while paid is set, the billing stand-ins answer paid; otherwise they answer as they are. */
public class PaidBilling
{
    static boolean paid;

    @Implements(Purchase.class)
    public static class PaidPurchase
    {
        @RealObject Purchase real;

        @Implementation
        protected void order(Context context, String payCode, OnPurchaseListener listener)
        {
            // ORDER_OK is passed with a null result map before order returns.
            if (paid)
                listener.onBillingFinish(OnPurchaseListener.ORDER_OK, null);
            else
                reflector(PurchaseReflector.class, real).order(context, payCode, listener);
        }
    }

    @Implements(BXPay.class)
    public static class PaidBXPay
    {
        @RealObject BXPay real;

        @Implementation
        protected void pay(String payCode, BXPay.PayCallback callback)
        {
            if (!paid)
            {
                reflector(BXPayReflector.class, real).pay(payCode, callback);
                return;
            }
            // The map carries result "success" and echoes the payCode. The callback runs
            // synchronously, unlike the real pay, which posts its answer to the main looper.
            Map<String, String> resultInfo = new HashMap<String, String>();
            resultInfo.put("result", "success");
            resultInfo.put("payCode", payCode);
            callback.pay(resultInfo);
        }
    }

    @ForType(Purchase.class)
    interface PurchaseReflector
    {
        @Direct
        void order(Context context, String payCode, OnPurchaseListener listener);
    }

    @ForType(BXPay.class)
    interface BXPayReflector
    {
        @Direct
        void pay(String payCode, BXPay.PayCallback callback);
    }
}
