/*
 * Response wrapper listing receivable coupons, each ItemReceiveCouponEntity carrying its own
 * receive status. The list is returned as stored and is null until set.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.ArrayList;

public class ReceiveCouponListEntity extends BaseEntity{

    private ArrayList<ItemReceiveCouponEntity> user_receive_couponList;

    public ArrayList<ItemReceiveCouponEntity> getUser_receive_couponList() {
        return user_receive_couponList;
    }

    public void setUser_receive_couponList(ArrayList<ItemReceiveCouponEntity> user_receive_couponList) {
        this.user_receive_couponList = user_receive_couponList;
    }
}
