package com.daldenia.Vegetables.mvp.view;

import android.view.View;

/**
 * Cart screen with select-all, quantity editing and empty-state handling.
 */
public interface FragmentCartView extends LoadMoreView {

    void initView(View view);

    void isAllSelect();

    void computeMoney();

    void OnItemClickListener(int position);

    void deleteItemClickListener(int position);

    void allSelectClickListener(boolean isAllSelect);

    /**
     * Checks a requested quantity against limit before editProductNum is called.
     */
    boolean verificationMax(int limit, int num);

    void editProductNum(String goods_id, int spec_id, int num);

    /**
     * Index locates the cart row to update with the new number.
     */
    void editProductNumSuccess(int number, int index);

    void nullLayoutShow();

    void DataLayoutShow();

    void manualRefresh();

    void manualRefreshData(Object object);

    void initData(Object object);

    void deleteSuccess();
}
