package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

/**
 * Reply of claiming a coupon with the validity period it got.
 */
public class ReturnReceiveCouponEntity extends BaseEntity {
    /**
     * Both times are kept as the server's text; nothing here parses or compares them.
     */
    private String valid_start_time;
    private String valid_end_time;

    public String getValid_start_time() {
        return valid_start_time;
    }

    public String getValid_end_time() {
        return valid_end_time;
    }
}
