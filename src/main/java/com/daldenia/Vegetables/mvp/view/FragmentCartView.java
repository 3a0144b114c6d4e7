/*
 * Cart fragment contract covering selection, money totals, quantity edits, deletion, empty or
 * filled layouts and manual refresh, plus load-more paging from LoadMoreView. Quantity changes are
 * checked with verificationMax before editProductNum. editProductNumSuccess then reports the new
 * number for a row index.
 */
package com.daldenia.Vegetables.mvp.view;

import android.view.View;

public interface FragmentCartView extends LoadMoreView {

    void initView(View view);

    void isAllSelect();

    void computeMoney();

    void OnItemClickListener(int position);

    void deleteItemClickListener(int position);

    void allSelectClickListener(boolean isAllSelect);

    /**
     * Checks a requested quantity against the row's limit before editProductNum is called.
     */
    boolean verificationMax(int quantity, int position);

    /**
     * type is passed through as given, position indexes the cart row and num is the quantity
     * value.
     */
    void editProductNum(String type, int position, int num);

    void editProductNumSuccess(int index, int number);

    void nullLayoutShow();

    void DataLayoutShow();

    void manualRefresh();

    void manualRefreshData(Object object);

    void initData(Object object);

    void deleteSuccess();
}
