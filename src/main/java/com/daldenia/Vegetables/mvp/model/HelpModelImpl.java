/*
 * Fetches the help list through MainApi.getBuyHelpList with the fixed method name
 * get_buy_help_list; no user id is sent.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class HelpModelImpl implements HelpModel{
    @Override
    public void getHelpData(Context context, SubscriberOnNextListener getTicketOnNext) {
        MainApi.getBuyHelpList(new ProgressSubscriber(getTicketOnNext,context),"get_buy_help_list");
    }
}
