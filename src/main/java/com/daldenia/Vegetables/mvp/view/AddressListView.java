/*
 * Callbacks an address list screen offers its presenter: setup, the source value from, the empty
 * layout, selection checks, loaded data, row clicks and deletion, with delSuccess given the
 * removed row's position.
 */
package com.daldenia.Vegetables.mvp.view;

public interface AddressListView {

    String from();

    void initView();

    void nullLayoutShow();

    void judgeCheck();

    void initData(Object object);

    void OnItemClickListener(int position);

    void deleteItemClickListener(int position);

    void delSuccess(int position);

}
