/*
 * Declares the product-detail requests: loading one article by integer id, reading the
 * shopping-cart count, and adding the article to the cart with a chosen quantity.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface GoodsDetailModel {
    void requestData(Context context, SubscriberOnNextListener getTicketOnNext,String request_method,int article_id);

    void getCartCount(Context context, SubscriberOnNextListener getTicketOnNext);

    void addCart(Context context, SubscriberOnNextListener getTicketOnNext,String request_method,String quantity,String user_id,String article_id);
}
