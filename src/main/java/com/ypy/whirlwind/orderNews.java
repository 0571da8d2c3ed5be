/*
 * Stores a payment type and paycode, then at once posts itself to ddhActivity.myHandler as a
 * MSG_PAYCODE message; success and failure are empty hooks.
 */
package com.ypy.whirlwind;

import android.os.Message;

public class orderNews
{
    public String paycode = "";//支付代号
    public int type = 0;//支付类型

    public orderNews(int type,String paycode)
    {
        this.paycode = paycode;
        this.type = type;
        Message msg = new Message();
        msg.what = ddhActivity.MSG_PAYCODE;
        msg.obj = this;
        ddhActivity.myHandler.sendMessage(msg);
    }

    public void success()
    {

    }

    public void failure()
    {

    }

}
