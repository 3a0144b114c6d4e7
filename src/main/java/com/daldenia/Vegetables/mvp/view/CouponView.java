/*
 * Coupon list screen with tabs and paging; getType supplies the type value the presenter sends
 * with requests.
 */
package com.daldenia.Vegetables.mvp.view;

public interface CouponView extends LoadMoreView {

    void initView();

    void initTab();

    String getType();

    void initData(Object object);

    void getCouponDescription(Object object);
}
