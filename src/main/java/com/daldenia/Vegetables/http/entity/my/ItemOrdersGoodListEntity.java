/*
 * A read-only goods line nested in ItemordersListEntity's orders_good_List.
 */
package com.daldenia.Vegetables.http.entity.my;

import java.io.Serializable;

/**
 * One goods line of an order in the order list.
 */
public class ItemOrdersGoodListEntity implements Serializable {
    private int article_id;
    private String img_url;
    private String goods_title;
    private int quantity;
    private double real_price;

    public int getArticle_id() {
        return article_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getReal_price() {
        return real_price;
    }
}
