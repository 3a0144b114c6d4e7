/*
 * Contract for one rider order, loaded or confirmed by int id; here the listener comes before the
 * context.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface RiderOrderDetailModel {
    void initData(SubscriberOnNextListener onNextListener, Context context,int id);

    void sureSend(SubscriberOnNextListener onNextListener, Context context, int id);
}
