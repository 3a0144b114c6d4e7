/*
 * Response wrapper for the user's coupons. The field is typed as ArrayList rather than List, so
 * the setter accepts only that concrete class.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.ArrayList;

public class CouponListEntity extends BaseEntity {

    private ArrayList<ItemCouponEntity> user_couponList;

    public ArrayList<ItemCouponEntity> getUser_couponList() {
        return user_couponList;
    }

    public void setUser_couponList(ArrayList<ItemCouponEntity> user_couponList) {
        this.user_couponList = user_couponList;
    }
}
