/*
 * Implements registration by wrapping each listener in a ProgressSubscriber and calling MainApi
 * with a fixed method-name string.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class RegisterModelImpl implements RegisterModel {

    /*发起网络请求，发送验证码*/
    @Override
    public void sendCode(Context context, SubscriberOnNextListener getTicketOnNext,String phone) {
        // A constant "1" is always sent after the phone number, and the caller cannot change it.
        MainApi.sendCode(new ProgressSubscriber(getTicketOnNext, context), "send_user_codes", phone,"1");
    }

    /*发起网络请求，注册*/
    @Override
    public void register(Context context, SubscriberOnNextListener getTicketOnNext, String phone, String pas, String code) {
        // Phone, password and code are forwarded in that order.
        MainApi.userRegister(new ProgressSubscriber(getTicketOnNext, context), "user_register", phone, pas,code);
    }
}
