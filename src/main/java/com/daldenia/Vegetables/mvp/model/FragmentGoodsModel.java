/*
 * Declares the goods-page requests: the category list, a page of goods filtered by special type,
 * category, child category and order, and adding an article to the cart.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface FragmentGoodsModel {
    void requestData(Context context,SubscriberOnNextListener getTicketOnNext);
    void requestGoodsData(Context context, SubscriberOnNextListener getTicketOnNext,String child_special_type,String category_id,String child_category_id, String orderNum, int pageindex);
    void addCart(Context context, SubscriberOnNextListener getTicketOnNext,String request_method,String user_id,String article_id);
}
