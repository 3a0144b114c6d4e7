/*
 * Implements the message contract by wrapping each listener in a ProgressSubscriber and calling
 * MainApi with a fixed method-name string. Listing and marking read add the user id from
 * UserSharedPreferences, which is read at each call.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class MyMessageModelImpl implements MyMessageModel {
    @Override
    public void initData(Context context, SubscriberOnNextListener getTicketOnNext, int page) {
        // Page size is fixed at 40; only the page number comes from the caller.
        MainApi.getMessageList(new ProgressSubscriber(getTicketOnNext, context), "get_message_list", UserSharedPreferences.userId(), 40, page);
    }

    @Override
    public void setReadMessage(Context context, SubscriberOnNextListener getTicketOnNext) {
        MainApi.setReadMessage(new ProgressSubscriber(getTicketOnNext, context), "set_read_message", UserSharedPreferences.userId());
    }

    @Override
    public void delMessage(Context context, SubscriberOnNextListener getTicketOnNext, int message_id) {
        // The int id is sent as text, so 12 becomes "12"; no user id is added.
        MainApi.delMessage(new ProgressSubscriber(getTicketOnNext, context), "delete_message", String.valueOf(message_id));
    }
}
