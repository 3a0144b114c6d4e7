/*
 * Sends the goods-page requests through MainApi under the fixed method names get_category_list and
 * get_article_list, each wrapped in a ProgressSubscriber.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class FragmentGoodsModelImpl implements FragmentGoodsModel {
    @Override
    public void requestData(Context context,SubscriberOnNextListener getTicketOnNext) {
        MainApi.getCategoryList(new ProgressSubscriber(getTicketOnNext,context),"get_category_list");
    }

    @Override
    public void requestGoodsData(Context context, SubscriberOnNextListener getTicketOnNext, String child_special_type, String category_id, String child_category_id, String orderNum, int pageindex) {
        // A fixed 40 is inserted between orderNum and pageindex, so only the page index and the
        // filters vary per call.
        MainApi.getGoodsList(new ProgressSubscriber<>(getTicketOnNext,context),"get_article_list",child_special_type,category_id,child_category_id,orderNum,40,pageindex);
    }

    @Override
    public void addCart(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String user_id, String article_id) {
          // The literal "1" sits in the slot where GoodsDetailModelImpl passes its quantity, so
          // each call from here adds a quantity of one.
          MainApi.addCart(new ProgressSubscriber<>(getTicketOnNext,context),request_method,"1",user_id,article_id);
    }
}
