/*
 * Implements the order detail contract by wrapping each listener and context in a
 * ProgressSubscriber and passing it to MainApi with the caller's arguments. Three calls use a
 * fixed method-name string; operationOrder instead forwards the caller's request_method.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class OrderDetailModelImpl implements OrderDetailModel {

    @Override
    public void initOrder(Context context, SubscriberOnNextListener onNextListener, String order_id) {
        MainApi.getOrderDetail(new ProgressSubscriber(onNextListener, context), "get_order_detail", order_id);
    }

    @Override
    public void getDeliveryTimeList(Context context, SubscriberOnNextListener onNextListener) {
        MainApi.getDeliveryTimeList(new ProgressSubscriber(onNextListener, context), "get_delivery_time_point");
    }

    @Override
    public void againOrderNopay(Context context, SubscriberOnNextListener onNextListener, String delivery_time, String order_nos, String payment_type) {
        // Arguments reach MainApi in the order they arrive: delivery time, order numbers, payment
        // type.
        MainApi.againOrderNopay(new ProgressSubscriber(onNextListener, context), "again_order_nopay", delivery_time, order_nos, payment_type);
    }

    @Override
    public void operationOrder(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String order_id) {
        // The user id is read from UserSharedPreferences at call time and appended after the order
        // id.
        MainApi.operationOrder(new ProgressSubscriber(getTicketOnNext, context), request_method, order_id,UserSharedPreferences.userId());
    }


}
