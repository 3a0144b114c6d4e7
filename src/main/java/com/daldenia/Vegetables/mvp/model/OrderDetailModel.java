/*
 * Contract for the order detail screen: loading one order, listing delivery time slots, placing a
 * repeat order, and running an order operation whose server method name the caller chooses.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface OrderDetailModel {
    /*发起网络请求获取数据*/
    void initOrder(Context context, SubscriberOnNextListener onNextListener, String order_id);

    /*获取配送时段列表数据*/
    void getDeliveryTimeList(Context context, SubscriberOnNextListener onNextListener);

    /*再来一单*/
    void againOrderNopay(Context context, SubscriberOnNextListener onNextListener, String delivery_time, String order_nos, String payment_type);

    void operationOrder(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String order_id);


}
