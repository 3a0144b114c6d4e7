/*
 * Declares a paged goods search and adding one goods id to the cart.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface SearchGoodsPresenter {

    void getSearchArticleList(int sumPage);

    void addCart(String goods_id);

}
