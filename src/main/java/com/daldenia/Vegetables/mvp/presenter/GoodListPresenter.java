package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

/**
 * Requests a page of goods; page size is given as text through display_size.
 */
public interface GoodListPresenter {
    void getGoodsList( Context context, String request_method, String orderNum, String display_size, int pageindex);
}
