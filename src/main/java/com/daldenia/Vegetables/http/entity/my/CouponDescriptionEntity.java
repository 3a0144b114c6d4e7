/*
 * Response wrapper carrying one coupon description string, stored as given, beside the inherited
 * status and message.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

public class CouponDescriptionEntity extends BaseEntity {
    private String coupon_description;

    public String getCoupon_description() {
        return coupon_description;
    }

    public void setCoupon_description(String coupon_description) {
        this.coupon_description = coupon_description;
    }
}
