/*
 * Implements returns by wrapping each listener in a ProgressSubscriber and calling MainApi with a
 * fixed method-name string.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class ReturnGoodsModelImpl implements ReturnGoodsModel {
    @Override
    public void getRefundReasonInfo(Context context, SubscriberOnNextListener getTicketOnNext) {
        // Needs nothing but the method name.
        MainApi.getRefundReasonInfo(new ProgressSubscriber(getTicketOnNext, context), "get_refund_reason_info");
    }

    @Override
    public void submitReturnRequest(Context context, SubscriberOnNextListener getTicketOnNext, String order_id, String refund_reason, String refund_content) {
        // The stored user id is inserted between the order id and the reason, so the argument
        // order differs from the interface's.
        MainApi.refundOrder(new ProgressSubscriber(getTicketOnNext, context), "refund_order", order_id, UserSharedPreferences.userId(), refund_reason, refund_content);
    }
}
