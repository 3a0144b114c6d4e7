package com.daldenia.Vegetables.mvp.view;

/**
 * addCartSuccess gets the article_id of the goods just added to the cart.
 */
public interface GoodsDetailView extends LoadMoreView {

    void initView();

    void initData(Object object);

    void addCartSuccess(Object object, String article_id);

    void getShoppingCartCount(Object object);

    int getCount();

}
