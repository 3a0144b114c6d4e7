/*
 * Contract for returning goods: loading the list of refund reasons, then submitting a return for
 * one order with a reason and free text.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface ReturnGoodsModel {
    //获取退款原因列表
    void getRefundReasonInfo(Context context, SubscriberOnNextListener getTicketOnNext);

    //提交退货申请
    void submitReturnRequest(Context context, SubscriberOnNextListener getTicketOnNext, String order_id, String refund_reason, String refund_content);
}
