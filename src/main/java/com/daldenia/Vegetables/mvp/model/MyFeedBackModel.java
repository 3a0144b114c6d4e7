/*
 * Declares one request that loads the feedback list and reports it to a listener.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface MyFeedBackModel {
    void getFeedbackList(Context context, SubscriberOnNextListener getTicketOnNext);
}
