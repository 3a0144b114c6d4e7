/*
 * Contract for rider sign-in, taking an account name and a password as strings.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface RiderLoginModel {
    //骑手登录
    void login(Context context, SubscriberOnNextListener onNextListener, String account, String password);
}
