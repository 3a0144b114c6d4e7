/*
 * Declares the coupon requests: listing coupons filtered by a coupon_type string and fetching the
 * coupon description, each reporting to the given listener.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface CouponModel {
    void initTypeCoupon(Context context, SubscriberOnNextListener getTicketOnNext, String coupon_type);
    void getCouponDescription(Context context, SubscriberOnNextListener getTicketOnNext);
}
