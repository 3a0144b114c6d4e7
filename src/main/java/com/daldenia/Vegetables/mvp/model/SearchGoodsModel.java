/*
 * Contract for search results: loading one page of articles for keywords and an orderNum value,
 * and adding one article to the cart.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface SearchGoodsModel {
    /*获取搜索商品列表*/
    void requestGoodsData(Context context, SubscriberOnNextListener onNextListener, String keywords, String orderNum,int pageindex);

    //添加商品进购物车
    void addCart(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String user_id, String article_id);

}
