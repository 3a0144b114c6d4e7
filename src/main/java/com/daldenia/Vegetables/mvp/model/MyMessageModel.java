/*
 * Contract for message operations: loading one page of messages, marking messages read, and
 * deleting one message by its integer id.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface MyMessageModel {
    void initData(Context context, SubscriberOnNextListener getTicketOnNext, int page);

    void setReadMessage(Context context, SubscriberOnNextListener getTicketOnNext);

    void delMessage(Context context, SubscriberOnNextListener getTicketOnNext, int message_id);
}
