package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.wxapi.WechatparamsBean;

/**
 * Reply of an order submission: the WeChat pay parameters or the Alipay order string, by pay method.
 */
public class OrderSureReturnEntity extends BaseEntity {
    /**
     * Only the field for the chosen pay method is expected to be filled, so treat the other as
     * possibly null.
     */
    private WechatparamsBean JSSDKPayInfo;
    private String AliPayInfo;

    public WechatparamsBean getJSSDKPayInfo() {
        return JSSDKPayInfo;
    }

    public String getAliPayInfo() {
        return AliPayInfo;
    }
}
