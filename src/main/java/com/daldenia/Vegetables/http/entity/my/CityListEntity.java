/*
 * Response wrapper holding a city list beside the inherited status and message. The list is null
 * until set.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

public class CityListEntity extends BaseEntity {

    private List<ItemCityListEntity> cityList;

    public List<ItemCityListEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<ItemCityListEntity> cityList) {
        this.cityList = cityList;
    }
}
