/*
 * Declares the three home-screen requests: top content, top goods and the unread-message count,
 * each reporting to its own listener.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface FragmentHomeModel {
    void requestData(Context context, SubscriberOnNextListener getTicketOnNext);
    void requestGoodsData(Context context,SubscriberOnNextListener getTicketOnNext);
    void getMessageCount(Context context,SubscriberOnNextListener getTicketOnNext);
}
