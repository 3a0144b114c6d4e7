package com.daldenia.Vegetables.mvp.view;

/**
 * addCartSuccess gets isBuy so it can tell buying now from adding to the cart.
 */
public interface GoodsDetailView extends LoadMoreView {

    void initView();

    void initData(Object object);

    void addCartSuccess(Object object, String isBuy);

    void getShoppingCartCount(Object object);

    int getCount();

}
