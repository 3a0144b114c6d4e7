package com.daldenia.Vegetables.http.entity.my;

/**
 * One goods line of the order confirmation; spike_quantity is null when there is no purchase limit.
 */
public class ItemOrderGoodsEntity {
    private int quantity;
    private double sales_price;
    /**
     * Text, so a missing limit stays null. Null-check before Integer.parseInt, which throws
     * NumberFormatException on null.
     */
    private String spike_quantity;
    private String img_url;
    private String title;
    private String unit;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getSales_price() {
        return sales_price;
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
}
