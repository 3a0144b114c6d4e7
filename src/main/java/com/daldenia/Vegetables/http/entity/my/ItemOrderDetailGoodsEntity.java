/*
 * A read-only goods line filled by parsing the order detail reply. It differs from the order-list
 * goods line by also carrying a unit.
 */
package com.daldenia.Vegetables.http.entity.my;

import java.io.Serializable;

/**
 * One goods line of an order detail.
 */
public class ItemOrderDetailGoodsEntity implements Serializable {
    /**
     * This is the goods id, which ties the line back to its goods.
     */
    private int article_id;
    private String img_url;
    private String goods_title;
    /**
     * This is a double and needs formatting before it is shown.
     */
    private double real_price;
    private int quantity;
    private String unit;

    public int getArticle_id() {
        return article_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public double getReal_price() {
        return real_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }
}
