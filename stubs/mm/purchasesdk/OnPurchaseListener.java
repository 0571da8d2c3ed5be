package mm.purchasesdk;

import java.util.HashMap;

/** Stand-in for the MM billing SDK's listener (the SDK isn't served by any registry). */
public interface OnPurchaseListener
{
    int INIT_OK = 100;
    int ORDER_OK = 102;
    int ORDER_FAIL = 103;

    void onInitFinish(int code);

    void onBillingFinish(int code, HashMap<String, String> result);
}
