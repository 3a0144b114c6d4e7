/*
 * Wraps each caller's listener in a ProgressSubscriber bound to the given Context and hands it to
 * MainApi, which delivers the reply to that listener. The model keeps no state between calls.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class SpecialGoodListModelImpl implements SpecialGoodListModel {

    @Override
    public void requestGoodsData(Context context, SubscriberOnNextListener getTicketOnNext, String type, String orderNum, int pageindex) {
        ProgressSubscriber subscriber = new ProgressSubscriber(getTicketOnNext, context);
        // Page size is fixed at 40, so pageindex counts pages of 40 items.
        MainApi.getArticleSpList(subscriber, "get_article_sp_list", type, orderNum, 40, pageindex);
    }

    @Override
    public void addCart(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String user_id, String article_id) {
        ProgressSubscriber subscriber = new ProgressSubscriber(getTicketOnNext, context);
        MainApi.addCart(subscriber,request_method,"1",user_id,article_id);
    }
}
