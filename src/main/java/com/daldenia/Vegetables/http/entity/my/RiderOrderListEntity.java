package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Reply holding one page of the rider's orders and the total count.
 */
public class RiderOrderListEntity extends BaseEntity {
    private ArrayList<ItemRiderOrderListEntity> rider_orderList;
    /**
     * Counts all orders, not just this page. It is an int, so a missing value gives 0.
     */
    private int total_count;

    public ArrayList<ItemRiderOrderListEntity> getRider_orderList() {
        return rider_orderList;
    }

    public int getTotal_count() {
        return total_count;
    }
}
