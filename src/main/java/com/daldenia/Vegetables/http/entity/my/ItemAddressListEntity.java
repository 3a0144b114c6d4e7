package com.daldenia.Vegetables.http.entity.my;

import java.io.Serializable;

/**
 * One delivery address; Serializable so it can be passed in a Bundle.
 */
public class ItemAddressListEntity implements Serializable {
    /**
     * Only the check flag has a setter; every address field is read-only through this object.
     */
    private int id;
    private String addr_name;
    private String addr_mobile;
    private String addr_city;
    private String addr_area;
    private String addr_district;
    private String addr_detail;
    private int is_default;
    /**
     * Selection state for display only; it is not part of the reply.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public String getAddr_name() {
        return addr_name;
    }

    public String getAddr_mobile() {
        return addr_mobile;
    }

    public String getAddr_city() {
        return addr_city;
    }

    public String getAddr_area() {
        return addr_area;
    }

    public String getAddr_district() {
        return addr_district;
    }

    public String getAddr_detail() {
        return addr_detail;
    }

    public int getIs_default() {
        return is_default;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Not transient, so the flag travels with the object when it is put in a Bundle.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
