/*
 * Maps each cart operation onto one MainApi call, passing the caller's request_method through
 * unchanged instead of fixing it here.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class FragmentCartModelImpl implements FragmentCartModel {
    @Override
    public void initData(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String user_id) {
        MainApi.getCartList(new ProgressSubscriber(getTicketOnNext,context),request_method,user_id);
    }

    @Override
    public void deleteCartItem(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String shopping_cart_id, String user_id) {
        // Arguments reach MainApi.deleteCartItem in the order method, shopping_cart_id, user_id;
        // none is checked here.
        MainApi.deleteCartItem(new ProgressSubscriber<>(getTicketOnNext,context),request_method,shopping_cart_id,user_id);
    }

    @Override
    public void addCart(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String type, String quantity, String user_id, String article_id) {
        // This addCart calls MainApi.cartOperate, not MainApi.addCart, and forwards type and
        // quantity as strings without checking them.
        MainApi.cartOperate(new ProgressSubscriber<>(getTicketOnNext,context),request_method,type,quantity,user_id,article_id);
    }
}
