/*
 * Main screen contract covering category selection, switching to the goods tab, cart count updates
 * and an app update flow. In that flow loadProgress reports bytes read against the total content
 * length, shown between showLoading and hideLoading.
 */
package com.daldenia.Vegetables.mvp.view;

public interface MainActivityView {

    String categoryId();

    void OnclickCategory(String categoryId);

    void onTabSelectGoods();

    void updateFragmentGoodsAddCart(int position);

    void updateAppOnNext(Object object);

    void loadProgress(long bytesRead, long contentLength);

    void showLoading();

    void hideLoading();

    void getShoppingCartCount(Object object);

    void recoveryListener();

}
