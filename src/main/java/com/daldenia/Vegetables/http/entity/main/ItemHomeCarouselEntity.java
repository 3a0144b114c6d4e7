package com.daldenia.Vegetables.http.entity.main;

/**
 * One home page carousel image.
 */
public class ItemHomeCarouselEntity {
    /**
     * Null when the reply omits img_url.
     */
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
