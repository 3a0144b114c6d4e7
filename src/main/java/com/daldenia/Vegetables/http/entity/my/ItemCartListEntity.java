package com.daldenia.Vegetables.http.entity.my;

/**
 * One cart line; spike_quantity is null when the goods has no purchase limit.
 */
public class ItemCartListEntity {
    private int id;
    private int article_id;
    private int quantity;
    private double sales_price;
    private int stock_quantity;
    /**
     * Kept as text rather than int so a missing limit can stay null; an int cannot hold null.
     */
    private String spike_quantity;
    private String img_url;
    private String title;
    private String unit;
    /**
     * Selection state for display only; it is not part of the reply.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Quantity is the only reply field with a setter. Nothing in this class checks it against
     * stock_quantity or spike_quantity.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getSales_price() {
        return sales_price;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public String getSpike_quantity() {
        return spike_quantity;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
