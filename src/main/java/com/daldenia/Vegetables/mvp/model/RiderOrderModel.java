/*
 * Contract for the rider's order list: one page per status, plus confirming delivery of one order
 * by int id.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface RiderOrderModel {
    void getRiderOrderList(SubscriberOnNextListener onNextListener, Context context, int status, int pageindex);

    void riderSendDetail(SubscriberOnNextListener onNextListener, Context context, int orderId);

}
