/*
 * Coupon claiming screen contract; to load-more paging it adds claim by position, initial data,
 * coupon description and new-user coupon callbacks.
 */
package com.daldenia.Vegetables.mvp.view;

public interface CanReceiveCouponView extends LoadMoreView {

    void initView();

    void getCoupon(int position);

    void initRequest(Object object);

    void getCouponDescription(Object object);

    void addNewUserCoupon(Object object);

}
