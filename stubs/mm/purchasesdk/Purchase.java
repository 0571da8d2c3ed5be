package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the MM carrier billing SDK (the SDK isn't served by any registry, and its payment
 * service can't be reached): every order answers unpaid, ORDER_FAIL, after the call has returned,
 * on the main thread, as the SDK answers from its own payment screen.
 */
public class Purchase
{
    private static Purchase instance;

    public static Purchase getInstance()
    {
        if (instance == null)
            instance = new Purchase();
        return instance;
    }

    public void setAppInfo(String appId, String appKey)
    {
    }

    public void init(Context context, final OnPurchaseListener listener)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onInitFinish(OnPurchaseListener.INIT_OK);
            }
        });
    }

    public void order(Context context, String payCode, final OnPurchaseListener listener)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                listener.onBillingFinish(OnPurchaseListener.ORDER_FAIL, null);
            }
        });
    }
}
