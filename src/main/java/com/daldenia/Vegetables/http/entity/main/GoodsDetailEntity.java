/*
 * Holds a goods detail reply with getters only; having no setters, it can be filled from outside
 * only by reflection, such as a JSON converter. Unfilled numbers stay 0 and objects stay null, so
 * the lists need a null check.
 */
package com.daldenia.Vegetables.http.entity.main;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods detail reply: prices, stock, unit, album images, the latest comments and the HTML detail text.
 */
public class GoodsDetailEntity extends BaseEntity {
    private int id;
    private String title;
    private double sales_price;
    private double market_price;
    /**
     * Unlike the two double prices, this value is kept as text and returned exactly as received.
     */
    private String free_shipping_price;
    private int sales_quantity;
    private int stock_quantity;
    private String unit;
    /**
     * A count of its own, not derived from article_comment_list, so the two can differ.
     */
    private int comment_count;
    private ArrayList<ItemArticleCommentEntity> article_comment_list;
    private List<ItemGoodsDetailAlbumsEntity> article_albums;
    private String article_details;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getSales_price() {
        return sales_price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public String getFree_shipping_price() {
        return free_shipping_price;
    }

    public int getSales_quantity() {
        return sales_quantity;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public String getUnit() {
        return unit;
    }

    public int getComment_count() {
        return comment_count;
    }

    public ArrayList<ItemArticleCommentEntity> getArticle_comment_list() {
        return article_comment_list;
    }

    public List<ItemGoodsDetailAlbumsEntity> getArticle_albums() {
        return article_albums;
    }

    public String getArticle_details() {
        return article_details;
    }
}
