package com.daldenia.Vegetables.http.entity.my;

import java.io.Serializable;

/**
 * One coupon offered on the order confirmation; Serializable so it can be passed in a Bundle.
 */
public class ItemOrderCouponEntity implements Serializable {
    /**
     * Unlike ItemCouponEntity this has an id and no expired_status, so the two are not
     * interchangeable.
     */
    private int id;
    private double money;
    private double min_consumption_money;
    private String name;
    private String coupon_begin_time;
    private String coupon_end_time;
    private String instructions_for_use;
    /**
     * Selection state for display only; it is not part of the reply.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public double getMoney() {
        return money;
    }

    public double getMin_consumption_money() {
        return min_consumption_money;
    }

    public String getName() {
        return name;
    }

    public String getCoupon_begin_time() {
        return coupon_begin_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getInstructions_for_use() {
        return instructions_for_use;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Not transient, so the flag travels in a Bundle. Setting it changes only this object, not the
     * other coupons in the list.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
