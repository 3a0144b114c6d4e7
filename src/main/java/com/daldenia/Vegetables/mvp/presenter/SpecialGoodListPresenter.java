package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

/**
 * Actions on the special goods list screen.
 */
public interface SpecialGoodListPresenter {

    /**
     * The caller passes the context, type, order number and page on every call.
     */
    void getGoodsList(Context context, String type, String orderNum, int sumPage);

    void addCart(String goods_id);

}
