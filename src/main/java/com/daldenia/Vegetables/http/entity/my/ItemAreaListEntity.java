package com.daldenia.Vegetables.http.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * One area of a city with its villages; Serializable so it can be passed in a Bundle.
 */
public class ItemAreaListEntity implements Serializable {
    private String areaName;
    /**
     * The getter returns this same list, so changes made by a caller show up here too.
     */
    private List<ItemDistrictListEntity> districtList;

    public String getAreaName() {
        return areaName;
    }

    public List<ItemDistrictListEntity> getDistrictList() {
        return districtList;
    }
}
