/*
 * Contract for the coupon screen: listing coupons the user can claim, fetching the coupon
 * description, and claiming one coupon by its int id.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface ReceiveCouponModel {
    //获取可领取优惠券列表数据
    void initCouponList(Context context, SubscriberOnNextListener getTicketOnNext);

    //获取优惠券说明
    void getCouponDescription(Context context, SubscriberOnNextListener getTicketOnNext);

    //用户领取优惠券
    void addNewUserCoupon(Context context, SubscriberOnNextListener onNextListener, int coupon_id);
}
