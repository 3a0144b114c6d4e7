/*
 * Response wrapper holding a goods category list beside the inherited status and message. The list
 * stays null unless set, so check it before iterating.
 */
package com.daldenia.Vegetables.http.entity.main;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

public class GoodsCategoryEntity extends BaseEntity {
    private List<ItemCategoryEntity> category_list;

    public List<ItemCategoryEntity> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<ItemCategoryEntity> category_list) {
        this.category_list = category_list;
    }
}
