package com.daldenia.Vegetables.http.entity.my;

import java.util.List;

/**
 * One delivery day with its time slots, which use the same shape.
 */
public class ItemDeliveryTimeEntity {
    private String text;
    /**
     * One class for both levels, so a day and a slot differ only by where they sit.
     */
    private List<ItemDeliveryTimeEntity> children;

    public String getText() {
        return text;
    }

    public List<ItemDeliveryTimeEntity> getChildren() {
        return children;
    }
}
