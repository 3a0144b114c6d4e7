/*
 * Payment method picker: setup, loading, selection checks and a click handler by index.
 */
package com.daldenia.Vegetables.mvp.view;

public interface PayMethodView {

    void initView();

    void judgeCheck();

    void initData();

    void onItemClickListener(int index);

}
