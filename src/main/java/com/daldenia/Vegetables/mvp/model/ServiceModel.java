/*
 * Contract with a single call that loads data through a listener.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface ServiceModel {
    void initData(Context context, SubscriberOnNextListener getTicketOnNext);
}
