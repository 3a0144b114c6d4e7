/*
 * Plain item describing one child category: its id, its title, its parent's id and a boolean check
 * flag.
 */
package com.daldenia.Vegetables.http.entity.main;

public class ItemGoodsChildCategoryEntity {
    private String child_category_id;
    private String child_category_title;
    /**
     * Ids are strings, so compare them with equals, not ==.
     */
    private String parent_id;
    /**
     * Defaults to false. The accessors are isCheck and setCheck, so the bean property is named
     * check, not isCheck.
     */
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getChild_category_id() {
        return child_category_id;
    }

    public void setChild_category_id(String child_category_id) {
        this.child_category_id = child_category_id;
    }

    public String getChild_category_title() {
        return child_category_title;
    }

    public void setChild_category_title(String child_category_title) {
        this.child_category_title = child_category_title;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
