/*
 * Signs a rider in by wrapping the listener in a ProgressSubscriber and passing the account and
 * password to MainApi, with no method-name string or stored id.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class RiderLoginModelImpl implements RiderLoginModel {

    @Override
    public void login(Context context, SubscriberOnNextListener onNextListener,String account,String password) {
        MainApi.riderLogin(new ProgressSubscriber(onNextListener, context), account,password);
    }
}
