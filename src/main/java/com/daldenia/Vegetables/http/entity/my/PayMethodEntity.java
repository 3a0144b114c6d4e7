package com.daldenia.Vegetables.http.entity.my;

import java.io.Serializable;

/**
 * One pay method to choose from; type "1" is WeChat, "2" Alipay, img a drawable id.
 */
public class PayMethodEntity implements Serializable {
    private String title;
    /**
     * Every field has a setter, so entries can be built in the app rather than read from a reply.
     */
    private int img;
    private String type;
    /**
     * Selection state for display only.
     */
    private boolean isCheck;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    /**
     * A resource id is only valid for the running build, so it should not be stored.
     */
    public void setImg(int img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
