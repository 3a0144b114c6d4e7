/*
 * Fetches the feedback list by wrapping the listener and context in a ProgressSubscriber and
 * handing it to MainApi, with no other parameters.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class MyFeedBackModelImpl implements MyFeedBackModel {

    @Override
    public void getFeedbackList(Context context, SubscriberOnNextListener onNextListener) {
        MainApi.getFeedBackList(new ProgressSubscriber(onNextListener, context));
    }
}
