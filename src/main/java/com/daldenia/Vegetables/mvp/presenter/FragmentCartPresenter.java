/*
 * Loads the current user's cart, deletes a cart entry and changes an item's quantity.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

public interface FragmentCartPresenter {
    void initData();

    void deleteCartItem(String shopping_cart_id);

    void editCartNum(Context context,int position,String type, int quantity,String article_id);
}
