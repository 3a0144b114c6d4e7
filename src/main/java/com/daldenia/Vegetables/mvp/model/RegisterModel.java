/*
 * Contract for registration: sending a verification code to a phone number, then registering with
 * phone, password and that code.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface RegisterModel {
    /*发起网络请求，发送验证码*/
    void sendCode(Context context, SubscriberOnNextListener getTicketOnNext, String phone);

    /*发起网络请求，注册*/
    void register(Context context, SubscriberOnNextListener getTicketOnNext, String phone, String pas, String code);
}
