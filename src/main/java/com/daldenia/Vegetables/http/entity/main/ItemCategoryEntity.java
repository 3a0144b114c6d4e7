package com.daldenia.Vegetables.http.entity.main;

import java.util.List;

/**
 * Goods category with its child categories, plus a selection flag.
 */
public class ItemCategoryEntity {
    /**
     * The id is a String here, although other entities use int ids.
     */
    private String category_id;
    private String category_title;
    private List<ItemGoodsChildCategoryEntity> child_category_list;
    /**
     * Selection state for display only; it is not part of the reply.
     */
    private boolean isCheck;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_title() {
        return category_title;
    }

    public List<ItemGoodsChildCategoryEntity> getChild_category_list() {
        return child_category_list;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
