/*
 * One home category group: an int category id, three title strings and a nested article list. It
 * is the element type of HomeCategoryEntity's list.
 */
package com.daldenia.Vegetables.http.entity.main;

import java.util.List;

public class ItemHomeCategoryArticleEntity {
    /**
     * Unlike the string ids in the goods category items, this id is an int and defaults to 0 when
     * unset.
     */
    private int category_id;
    private String leftTitle;
    private String rightTitle;
    private String rightTitle2;
    /**
     * May be null, because the getter does not substitute an empty list.
     */
    private List<ItemHomeArticleEntity> article_list;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public String getRightTitle2() {
        return rightTitle2;
    }

    public void setRightTitle2(String rightTitle2) {
        this.rightTitle2 = rightTitle2;
    }

    public List<ItemHomeArticleEntity> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ItemHomeArticleEntity> article_list) {
        this.article_list = article_list;
    }
}
