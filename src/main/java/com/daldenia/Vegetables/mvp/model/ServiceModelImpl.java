/*
 * Loads service data by wrapping the listener and context in a ProgressSubscriber and calling
 * MainApi.getServiceInfo with the fixed method name "get_kefu_info" and nothing else.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class ServiceModelImpl implements ServiceModel {
    @Override
    public void initData(Context context, SubscriberOnNextListener getTicketOnNext) {
        MainApi.getServiceInfo(new ProgressSubscriber(getTicketOnNext, context), "get_kefu_info");
    }




}
