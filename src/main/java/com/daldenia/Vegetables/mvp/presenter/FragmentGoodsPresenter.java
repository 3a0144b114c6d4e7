/*
 * Loads categories, pages of goods by special type and categories, and adds one article to the
 * cart.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

public interface FragmentGoodsPresenter {
    void initRequestData(Context context);

    void getGoodsList(Context context, String child_special_type, String category_id, String child_category_id, String orderNum, int pageindex);

    void addCart(Context context, String article_id);
}
