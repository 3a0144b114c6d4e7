/*
 * Declares a single request for the purchase help list, reported to the given listener.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface HelpModel {
    void getHelpData(Context context, SubscriberOnNextListener getTicketOnNext);
}
