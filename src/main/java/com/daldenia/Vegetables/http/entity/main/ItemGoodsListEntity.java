/*
 * Holds one list entry with getters only, filled by reflection; unfilled fields stay 0 or null.
 * Both prices are doubles, so showing them needs its own rounding, and the id is an int, unlike
 * the string ids of the categories.
 */
package com.daldenia.Vegetables.http.entity.main;

/**
 * One goods entry of a goods list.
 */
public class ItemGoodsListEntity {
    private int id;
    private String img_url;
    private double sales_price;
    private double market_price;
    private String title;
    private String unit;
    private int sales_quantity;

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public double getSales_price() {
        return sales_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public int getSales_quantity() {
        return sales_quantity;
    }
}
