/*
 * Declares cart operations: loading the cart list, deleting one cart entry, and sending a type and
 * quantity for an article. The caller supplies the server method name and user id each time.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface FragmentCartModel {
    void initData(Context context, final SubscriberOnNextListener getTicketOnNext,String request_method,String user_id);
    void deleteCartItem(Context context, final SubscriberOnNextListener getTicketOnNext, String request_method, String shopping_cart_id, String user_id);
    void addCart(Context context, final SubscriberOnNextListener getTicketOnNext,String request_method,String type,String quantity,String user_id,String article_id);
}
