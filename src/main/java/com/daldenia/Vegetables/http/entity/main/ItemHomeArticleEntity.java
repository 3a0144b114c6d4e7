/*
 * A slimmer goods entry than the list one, with no market price or sales count; with no setters,
 * values arrive only by reflection, and unfilled ones stay 0 or null.
 */
package com.daldenia.Vegetables.http.entity.main;

/**
 * One goods entry shown under a home page category block.
 */
public class ItemHomeArticleEntity {
    private int id;
    private String img_url;
    private double sales_price;
    private String unit;
    private String title;

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public double getSales_price() {
        return sales_price;
    }

    public String getUnit() {
        return unit;
    }

    public String getTitle() {
        return title;
    }
}
