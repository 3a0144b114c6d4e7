/*
 * Like the home goods entry but carrying stock_quantity as well; it has getters only, so values
 * come in by reflection, and an unfilled stock reads 0.
 */
package com.daldenia.Vegetables.http.entity.main;

/**
 * One special offer goods entry of the home page.
 */
public class ItemHomeSpecialOfferEntity {
    private int id;
    private String img_url;
    private String title;
    private int stock_quantity;
    private double sales_price;
    private String unit;

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public double getSales_price() {
        return sales_price;
    }

    public String getUnit() {
        return unit;
    }
}
