/*
 * Holds the WeChat payment app id and app secret as static string constants.
 */
package com.daldenia.Vegetables.app;

public class PayConstantUtil {

    // 微信支付

    public final static String WX_App_ID = "YOUR_WX_APP_ID";//微信开放平台给予的AppId
    public final static String WX_App_Secret = "YOUR_WX_APP_SECRET";//微信开放平台给予的AppSecret

}
