/*
 * Loads coupons for the current type and the coupon description.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface CouponPresenter {
    void initTypeCoupon();
    void getCouponDescription();
}
