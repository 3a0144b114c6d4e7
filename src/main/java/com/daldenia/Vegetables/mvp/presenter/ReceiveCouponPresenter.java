/*
 * Loads claimable coupons, claims one by id, fetches the description.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface ReceiveCouponPresenter {
    public void initRequestData();
    public void addNewUserCoupon(int couponId);
    public void getCouponDescription();
}
