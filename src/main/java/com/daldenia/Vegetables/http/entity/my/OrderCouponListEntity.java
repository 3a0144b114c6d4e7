/*
 * Holds an order's coupons split into use and no-use lists. It is Serializable but does not extend
 * BaseEntity; it is nested inside OrderSureEntity.
 */
package com.daldenia.Vegetables.http.entity.my;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderCouponListEntity implements Serializable {
    private ArrayList<ItemOrderCouponEntity> coupon_list_use;
    private ArrayList<ItemOrderCouponEntity> coupon_list_no_use;

    public ArrayList<ItemOrderCouponEntity> getCoupon_list_no_use() {
        // A null field yields a fresh empty list that is not stored, so items added to it are
        // lost. Call the setter first if callers will change the list.
        return coupon_list_no_use==null?new ArrayList<ItemOrderCouponEntity>():coupon_list_no_use;
    }

    public void setCoupon_list_no_use(ArrayList<ItemOrderCouponEntity> coupon_list_no_use) {
        this.coupon_list_no_use = coupon_list_no_use;
    }

    public ArrayList<ItemOrderCouponEntity> getCoupon_list_use() {
        return coupon_list_use==null?new ArrayList<ItemOrderCouponEntity>():coupon_list_use;
    }

    public void setCoupon_list_use(ArrayList<ItemOrderCouponEntity> coupon_list_use) {
        this.coupon_list_use = coupon_list_use;
    }
}
