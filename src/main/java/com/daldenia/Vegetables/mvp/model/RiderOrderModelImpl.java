/*
 * Implements the rider order list by wrapping each listener and context in a ProgressSubscriber
 * and passing it to MainApi along with ints from the caller.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class RiderOrderModelImpl implements RiderOrderModel {


    @Override
    public void getRiderOrderList(SubscriberOnNextListener onNextListener, Context context, int status, int pageindex) {
        // Status and page index are forwarded unchanged; no page size or user id is passed.
        MainApi.getRiderOrderList(new ProgressSubscriber(onNextListener, context), status, pageindex);
    }

    @Override
    public void riderSendDetail(SubscriberOnNextListener onNextListener, Context context, int orderId) {
        MainApi.riderSendDetail(new ProgressSubscriber(onNextListener, context), orderId);

    }
}
