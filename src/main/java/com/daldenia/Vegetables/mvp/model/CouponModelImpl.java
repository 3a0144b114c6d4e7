/*
 * Forwards both coupon requests to MainApi, each with a ProgressSubscriber built from the listener
 * and context.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class CouponModelImpl implements CouponModel{
    @Override
    public void initTypeCoupon(Context context, SubscriberOnNextListener getTicketOnNext, String coupon_type) {
        // No method-name string or user id is passed; only the coupon type reaches MainApi.
        MainApi.getUserCouponList(new ProgressSubscriber<>(getTicketOnNext,context),coupon_type);
    }

    @Override
    public void getCouponDescription(Context context, SubscriberOnNextListener getTicketOnNext) {
        MainApi.getCouponDescription(new ProgressSubscriber<>(getTicketOnNext,context));
    }
}
