package com.daldenia.Vegetables.http.entity.main;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

/**
 * Reply holding one page of goods and the number of pages.
 */
public class GoodsListEntity extends BaseEntity {
    /**
     * Null when the reply has no list. Field names must match the JSON keys.
     */
    private List<ItemGoodsListEntity> article_list;
    /**
     * The number of pages, which can be used to decide when to stop loading more.
     */
    private int pages;

    public List<ItemGoodsListEntity> getArticle_list() {
        return article_list;
    }

    public int getPages() {
        return pages;
    }
}
