/*
 * Sets up in-app purchasing. The constructor builds a waiting dialog and an IAPListener with its
 * handler, then gives the shared static Purchase instance the app id and key and initializes it.
 * Each setup step catches and prints its own exception, so a failed setAppInfo does not skip init.
 * purchaseSuccess and purchaseFailed forward to ddhActivity.order. myOrder and wpayOrder place an
 * order as soon as they are constructed, through Purchase or BXPay, and report the result through
 * empty success and failed hooks that subclasses can override.
 */
package com.ypy.whirlwind;

import android.app.ProgressDialog;

import com.bx.pay.BXPay;

import java.util.Map;

import mm.purchasesdk.Purchase;

public class mmBillings
{

    // 计费点类型
    public static final int KaiQi = 0;// 购买开启
    public static final int Diamond_12 = 1;// 购买12钻石
    public static final int Diamond_21 = 2;// 购买21钻石
    public static final int Diamond_44 = 3;// 购买44钻石
    public static final int Diamond_96 = 4;// 购买96钻石
    public static final int UnloadSongLan = 5;//解锁宋兰
    public static final int UnloadAlice = 6;//解锁爱丽丝
    public static final int UnloadAnnie = 7;//解锁戒指姐


    private int purchaseID = -1;

    // 信息提示框
    public ProgressDialog mProgressDialog;

    /**
     * Static so the nested myOrder can order through it; it stays null until an mmBillings has
     * been constructed.
     */
    public static Purchase purchase;

    public IAPListener mListener;

    // 你所申请的应用ID
    private static final String APPID = "YOUR_APP_ID";
    // 你所申请的应用KEY
    private static final String APPKEY = "YOUR_APP_KEY";

    static final String KAIQI_PAYCODE = "YOUR_PAYCODE_01";
    static final String DIAMOND12_PAYCODE = "YOUR_PAYCODE_02";
    static final String DIAMOND21_PAYCODE = "YOUR_PAYCODE_03";
    static final String DIAMOND44_PAYCODE = "YOUR_PAYCODE_04";
    static final String DIAMOND96_PAYCODE = "YOUR_PAYCODE_05";
    static final String UNLOADSongLan_PAYCODE = "YOUR_PAYCODE_06";
    static final String UNLOADAlice = "YOUR_PAYCODE_07";
    static final String UNLOADAnnie = "YOUR_PAYCODE_08";

    public mmBillings(ddhActivity mapp)
    {
        mProgressDialog = new ProgressDialog(mapp);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("请稍候...");

        IAPHandler iapHandler = new IAPHandler(mapp);
        mListener = new IAPListener(mapp, iapHandler);
        purchase = Purchase.getInstance();
        try {
            purchase.setAppInfo(APPID, APPKEY);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            purchase.init(mapp, mListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //购买成功后调用
    public void purchaseSuccess()
    {
        // Depends on ddhActivity.order already holding the current order.
        ddhActivity.order.success();
    }

    public void purchaseFailed()
    {
        ddhActivity.order.failed();
    }

    // 提示选择购买道具dialog的资源释放
    public void dismissProgressDialog()
    {
        // Can be called whether or not the dialog is showing.
        if (mProgressDialog != null && mProgressDialog.isShowing())
        {
            mProgressDialog.dismiss();
        }
    }

    public static class myOrder
    {
        /**
         * Constructing the object places the order at once; mListener receives the result.
         */
        myOrder(final ddhActivity app,final IAPListener mListener,final String payCode)
        {
            order(app,mListener,payCode);
        }
        public void order(final ddhActivity app,final IAPListener mListener,final String payCode)
        {
            purchase.order(app, payCode, mListener);
        }

        public void success()
        {

        }

        public void failed()
        {

        }
    }

    public static class wpayOrder
    {
        public BXPay bxPay;

        public wpayOrder(final ddhActivity app,final String wpaycode)
        {
            wpay(app,wpaycode);
        }

        public void wpay(final ddhActivity app,final String wpaycode)
        {
            // BXPay is created on the first wpay call and reused on later calls on the same
            // object.
            if(bxPay == null)
                bxPay = new BXPay(app);
            bxPay.pay(wpaycode, new BXPay.PayCallback(){

                @Override
                public void pay(Map<String, String> resultInfo) {
                    String result = resultInfo.get("result");//返回码
                    System.out.println("支付结果:"+result);
                    System.out.println("计费点编号："+resultInfo.get("payCode"));
                    // success and pass call success(); pause, error, fail and cancel call
                    // failed(); any other result calls neither.
                    if(result.equals("success") || result.equals("pass"))
                    {
                        success();
                    }else if(result.equals("pause"))
                    {
                        failed();
                    }else if(result.equals("error"))//付款失败
                    {
                        failed();
                    }else if(result.equals("fail"))
                    {
                        failed();
                    }else if(result.equals("cancel"))//用户取消支付
                    {
                        failed();
                    }
                }
            });
        }

        public void success()
        {

        }

        public void failed()
        {

        }
    }
}
