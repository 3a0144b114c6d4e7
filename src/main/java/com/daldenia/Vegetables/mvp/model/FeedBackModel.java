/*
 * Declares a single request that submits feedback text and reports the response to a listener.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface FeedBackModel {
    void submitFeedback(Context context, SubscriberOnNextListener onNextListener,String feedback_content);
}
