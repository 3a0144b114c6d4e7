/*
 * Gives static access to one WeChat API object, created and registered with the app id on the
 * first call of any method and reused after that. Callers can check that WeChat is installed and
 * supports pay. sendPayReq copies the server's pay parameters into a PayReq and hands it to
 * WeChat.
 */
package com.daldenia.Vegetables.wxapi;

import com.daldenia.Vegetables.app.PayConstantUtil;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat API, registered with the app id on first use. The pay result comes back to
 * WXPayEntryActivity.
 */
public class WXHelper {

    private static IWXAPI api;

    private static IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(VegetablesApplication.mContext, PayConstantUtil.WX_App_ID);
            api.registerApp(PayConstantUtil.WX_App_ID);
        }
        return api;
    }

    public static boolean isWXAppInstalled() {
        return getApi().isWXAppInstalled();
    }

    public static boolean checkWXPaySupport() {
        // Pay needs the installed WeChat's supported API level to be at least the SDK's
        // PAY_SUPPORTED_SDK_INT.
        return getApi().getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public static boolean sendPayReq(WechatparamsBean wechatparamsBean) {
        PayReq req = new PayReq();
        req.appId = wechatparamsBean.getAppid();
        req.partnerId = wechatparamsBean.getPartnerid();
        req.prepayId = wechatparamsBean.getPrepayid();
        req.packageValue = wechatparamsBean.getPackageValue();
        req.nonceStr = wechatparamsBean.getNoncestr();
        req.timeStamp = wechatparamsBean.getTimestamp();
        req.sign = wechatparamsBean.getSign();
        // The result says whether the request was sent to WeChat, not whether the payment
        // succeeded.
        return getApi().sendReq(req);
    }
}
