/*
 * A read-only coupon record filled from a reply: it has no setters, so every value comes from
 * parsing. The money amounts are doubles, while the begin and end times stay as the server's
 * strings.
 */
package com.daldenia.Vegetables.http.entity.my;

/**
 * One coupon of the user; expired_status "1" marks it as ended.
 */
public class ItemCouponEntity {
    /**
     * This is compared as text, so the ended marker is the string "1" and not a number; a null
     * status matches neither case.
     */
    private String expired_status;
    private double money;
    private double min_consumption_money;
    private String name;
    private String coupon_begin_time;
    private String coupon_end_time;
    /**
     * This is free text shown as sent.
     */
    private String instructions_for_use;

    public String getExpired_status() {
        return expired_status;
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
}
