/*
 * Implements search by wrapping each listener in a ProgressSubscriber and calling MainApi. The
 * search uses a fixed method-name string, while addCart forwards the caller's method name.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class SearchGoodsModelImpl implements SearchGoodsModel {

    @Override
    public void requestGoodsData(Context context, SubscriberOnNextListener onNextListener,String keywords, String orderNum,int pageindex) {
        MainApi.getSearchArticleList(new ProgressSubscriber(onNextListener, context),"get_search_article_list", keywords,orderNum,pageindex);
    }

    //加购物车
    @Override
    public void addCart(Context context, SubscriberOnNextListener onNextListener, String request_method, String user_id, String article_id) {
        // A constant "1" is sent between request_method and user_id; user_id comes from the
        // caller, not from stored preferences.
        MainApi.addCart(new ProgressSubscriber(onNextListener, context), request_method, "1",user_id,article_id);
    }
}
