package com.daldenia.Vegetables.http.entity.main;

/**
 * One home page category entry; its id selects the same category on the goods tab.
 */
public class ItemHomeCategoryEntity {
    /**
     * An int, to be compared with the goods tab category ids.
     */
    private int id;
    private String img_url;
    private String title;

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }
}
