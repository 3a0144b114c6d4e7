/*
 * Loads and confirms one rider order through MainApi, wrapping each listener and context in a
 * ProgressSubscriber; the int id is the only other argument.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

/**
 * sureSend uses the same API call as RiderOrderModelImpl.riderSendDetail.
 */
public class RiderOrderDetailModelImpl implements RiderOrderDetailModel {

    @Override
    public void initData(SubscriberOnNextListener onNextListener, Context context, int id) {
        // The id is passed as an int, with no method-name string or user id.
        MainApi.initRiderOrderDetail(new ProgressSubscriber(onNextListener, context), id);
    }

    @Override
    public void sureSend(SubscriberOnNextListener onNextListener, Context context, int id) {
        MainApi.riderSendDetail(new ProgressSubscriber(onNextListener, context), id);

    }
}
