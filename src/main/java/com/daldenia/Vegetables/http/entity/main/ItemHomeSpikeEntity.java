package com.daldenia.Vegetables.http.entity.main;

/**
 * One flash-sale headline of the home page ticker.
 */
public class ItemHomeSpikeEntity {
    /**
     * Null when the reply omits title.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
