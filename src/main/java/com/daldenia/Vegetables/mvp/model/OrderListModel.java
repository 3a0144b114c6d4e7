/*
 * Contract for the order list: loading one page filtered by order status, and running a named
 * operation on one order.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface OrderListModel {
    void initData(Context context, SubscriberOnNextListener getTicketOnNext, String order_status, int pagesize, int page);

    void operationOrder(Context context, SubscriberOnNextListener getTicketOnNext,String request_method, String order_id);
}
