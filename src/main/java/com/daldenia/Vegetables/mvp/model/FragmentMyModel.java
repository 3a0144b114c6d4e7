/*
 * Declares one request that loads profile data, taking the listener before the context.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface FragmentMyModel {
    void initRequest(SubscriberOnNextListener onNextListener,Context context);
}
