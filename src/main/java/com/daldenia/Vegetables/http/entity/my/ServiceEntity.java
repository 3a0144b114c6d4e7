/*
 * A service centre reply: it extends BaseEntity and is filled only by parsing, and every value,
 * including the phone number, is kept as a string.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

/**
 * Service centre reply: phone, working time and three image URLs.
 */
public class ServiceEntity extends BaseEntity {
    private String kefuTel;
    private String workTime;
    private String imgUrl1;
    private String imgUrl2;
    private String imgUrl3;

    public String getKefuTel() {
        return kefuTel;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }
}
