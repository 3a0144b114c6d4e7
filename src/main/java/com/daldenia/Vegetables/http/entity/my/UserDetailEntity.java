/*
 * A read-only profile reply that extends BaseEntity; birthday and email stay as the server's
 * strings.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

/**
 * Profile reply; sex is the display text itself.
 */
public class UserDetailEntity extends BaseEntity {
    private String nick_name;
    private String sex;
    private String birthday;
    private String email;
    /**
     * This is the only numeric field, and it is 0 when the reply leaves it out.
     */
    private int coupon_count;

    public String getNick_name() {
        return nick_name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public int getCoupon_count() {
        return coupon_count;
    }
}
