/*
 * Wraps each detail-page request in a ProgressSubscriber and hands it to MainApi. The caller
 * supplies request_method, except for the cart count, which fixes its own.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class GoodsDetailModelImpl implements GoodsDetailModel {
    @Override
    public void requestData(Context context, SubscriberOnNextListener getTicketOnNext,String request_method,int article_id) {
        MainApi.getGoodsDetail(new ProgressSubscriber(getTicketOnNext,context),request_method,article_id);
    }

    @Override
    public void getCartCount(Context context, SubscriberOnNextListener getTicketOnNext) {
        // The cart count uses the user id from UserSharedPreferences, while addCart uses whatever
        // user_id the caller passes.
        MainApi.getShoppingCartCount(new ProgressSubscriber(getTicketOnNext,context),"get_shopping_cart_count", UserSharedPreferences.userId());
    }

    @Override
    public void addCart(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String quantity, String user_id, String article_id) {
        // The quantity string is forwarded as given, unlike FragmentGoodsModelImpl, which always
        // sends "1".
        MainApi.addCart(new ProgressSubscriber<>(getTicketOnNext,context),request_method,quantity,user_id,article_id);
    }
}
