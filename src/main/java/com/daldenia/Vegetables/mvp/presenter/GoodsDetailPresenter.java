/*
 * Declares goods detail requests: article data, cart count and adding an article to the cart.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

public interface GoodsDetailPresenter {

    void requestData(Context context, int article_id);

    void getCartCount(Context context);

    void addCart(Context context, String quantity, String article_id);
}
