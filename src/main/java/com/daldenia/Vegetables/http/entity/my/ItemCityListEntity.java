/*
 * Holds one city's name and its list of areas, filled from a reply; unlike the area and village
 * types, it is not Serializable.
 */
package com.daldenia.Vegetables.http.entity.my;

import java.util.List;

/**
 * One city with its areas.
 */
public class ItemCityListEntity {
    private String cityName;
    private List<ItemAreaListEntity> areaList;

    public String getCityName() {
        return cityName;
    }

    public List<ItemAreaListEntity> getAreaList() {
        return areaList;
    }
}
