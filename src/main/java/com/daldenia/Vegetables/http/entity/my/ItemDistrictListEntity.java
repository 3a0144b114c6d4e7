package com.daldenia.Vegetables.http.entity.my;

import java.io.Serializable;

/**
 * One village of an area, plus a selection flag.
 */
public class ItemDistrictListEntity implements Serializable {
    /**
     * Serializable because ItemAreaListEntity holds these; a non-Serializable element would make
     * writing an area fail.
     */
    private String districtName;
    /**
     * Selection state for display only; it is not part of the reply.
     */
    private boolean isSelect;

    public String getDistrictName() {
        return districtName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
