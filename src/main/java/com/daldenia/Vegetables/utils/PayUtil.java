/*
 * Starts Alipay and WeChat payments. alipay runs the Alipay SDK's blocking payV2 on a new thread,
 * posts the result map to a Handler, and the Handler reports paid or unpaid through the static
 * ShowDialogView set by getInstance. weixinPay checks that WeChat is installed and supports
 * payment before sending the request, otherwise showing a toast.
 */
package com.daldenia.Vegetables.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.daldenia.Vegetables.alipay.AuthResult;
import com.daldenia.Vegetables.alipay.PayResult;
import com.daldenia.Vegetables.mvp.view.ShowDialogView;
import com.daldenia.Vegetables.wxapi.WXHelper;
import com.daldenia.Vegetables.wxapi.WechatparamsBean;

import java.util.Map;

public class PayUtil{

    private static final int SDK_PAY_FLAG = 1;
    private  static final int SDK_AUTH_FLAG = 2;
    public static ShowDialogView showDialogView;

    /**
     * The view is stored in a static field shared by all instances, so the latest caller receives
     * every later payment result; a new PayUtil is returned on each call.
     */
    public static PayUtil getInstance(ShowDialogView sv){
        showDialogView =sv;
        return new PayUtil();
    }

    public void alipay(final Activity activity,final String AliPayInfo){
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the user finishes or leaves payment, which is why it runs
                    // on its own thread rather than the caller's.
                    Map<String, String> result = alipay.payV2(AliPayInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // The Handler belongs to the thread that constructed this PayUtil, so the
                    // result is handled there, not on the pay thread.
                    mHandler.sendMessage(msg);
                } catch (Exception e) {

                }

            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Built as an instance field, so it binds to the Looper of the constructing thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only status 9000 counts as paid; any other status, such as a cancel or
                    // failure, is reported as ordered but unpaid with code 0.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showDialogView.ToastShow(1, "下单成功,已支付!");
                    } else {
                        showDialogView.ToastShow(0, "下单成功,未支付!");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Authorization needs both status 9000 and result code 200; if either differs
                    // the failure toast is shown, still with the auth code.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        MyToast.showShortToast("授权成功\n"
                                    + String.format("authCode:%s", authResult.getAuthCode())
                        );
                    } else {
                        // 其他状态值则为授权失败
                        MyToast.showShortToast("授权失败\n"
                                        + String.format("authCode:%s", authResult.getAuthCode())
                        );

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    public void weixinPay(WechatparamsBean JSSDKPayInfo) {
        // Installation is checked before payment support, so each case gets its own long toast and
        // no request is sent in either.
        if(WXHelper.isWXAppInstalled()) {
            if (WXHelper.checkWXPaySupport()) {
                WXHelper.sendPayReq(JSSDKPayInfo);
            }else {
                MyToast.showLongToast("抱歉，您的微信不支持支付功能，请先升级");
            }
        }else {
            MyToast.showLongToast("您尚未安装微信,请先安装微信");
        }
    }

}
