/*
 * Response wrapper for category article groups, each ItemHomeCategoryArticleEntity bundling titles
 * with its own article list. The getter returns the stored list as is, or null if it was never
 * set.
 */
package com.daldenia.Vegetables.http.entity.main;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

public class HomeCategoryEntity extends BaseEntity {
    private List<ItemHomeCategoryArticleEntity> category_article_list;

    public List<ItemHomeCategoryArticleEntity> getCategory_article_list() {
        return category_article_list;
    }

    public void setCategory_article_list(List<ItemHomeCategoryArticleEntity> category_article_list) {
        this.category_article_list = category_article_list;
    }
}
