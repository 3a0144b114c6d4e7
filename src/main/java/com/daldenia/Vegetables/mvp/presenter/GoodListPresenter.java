package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

/**
 * Requests a page of goods of a category and child category.
 */
public interface GoodListPresenter {
    void getGoodsList( Context context, String category_id, String child_category_id, String orderNum, int pageindex);
}
