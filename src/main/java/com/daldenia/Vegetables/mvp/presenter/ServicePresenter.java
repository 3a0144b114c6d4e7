/*
 * Declares the one call that loads the online service screen's data.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface ServicePresenter {
    /**
     * 初始化数据
     */
    void initData();
}
