package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

/**
 * Actions on the special goods list screen.
 */
public interface SpecialGoodListPresenter {

    /**
     * The caller passes the context, order number, sort and page on every call.
     */
    void getGoodsList(Context context, String orderNum, String sort, int sumPage);

    void addCart(String goods_id);

}
