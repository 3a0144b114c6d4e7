/*
 * Implements the coupon contract by wrapping each listener and context in a ProgressSubscriber and
 * handing it to MainApi. No method-name string or user id is passed, and claiming adds only the
 * coupon id.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class ReceiveCouponModelImpl implements ReceiveCouponModel
{
    //获取可领取优惠券列表数据
    @Override
    public void initCouponList(Context context, SubscriberOnNextListener getTicketOnNext) {
        MainApi.getUserReceiveCouponList(new ProgressSubscriber(getTicketOnNext, context));
    }

    //用户领取优惠券
    @Override
    public void addNewUserCoupon(Context context, SubscriberOnNextListener onNextListener, int coupon_id) {
        // coupon_id stays an int all the way into MainApi, with no string conversion.
        MainApi.addNewUserCoupon(new ProgressSubscriber(onNextListener, context), coupon_id);
    }

    //获取优惠券说明
    @Override
    public void getCouponDescription(Context context, SubscriberOnNextListener getTicketOnNext) {
        MainApi.getCouponDescription(new ProgressSubscriber(getTicketOnNext, context));
    }

}
