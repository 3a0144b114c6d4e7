/*
 * Implements the order list contract by wrapping each listener in a ProgressSubscriber and calling
 * MainApi.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class OrderListModelImpl implements OrderListModel {
    @Override
    public void initData(Context context, SubscriberOnNextListener getTicketOnNext, String order_status, int pagesize, int page) {
        // Status, page size and page all come from the caller; no user id is added here.
        MainApi.getUserOrderList(new ProgressSubscriber(getTicketOnNext, context), "get_user_order_list", order_status, pagesize, page);
    }

    @Override
    public void operationOrder(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String order_id) {
        // Same call as in the order detail model: request_method is forwarded unchanged and the
        // stored user id is appended last.
        MainApi.operationOrder(new ProgressSubscriber(getTicketOnNext, context), request_method, order_id,UserSharedPreferences.userId());
    }
}
