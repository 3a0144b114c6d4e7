package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

/**
 * Reply holding one page of orders and the number of pages.
 */
public class OrderListEntity extends BaseEntity {
    private List<ItemordersListEntity> orders_List;
    /**
     * An int, so a reply without pages gives 0.
     */
    private int pages;

    public List<ItemordersListEntity> getOrders_List() {
        return orders_List;
    }

    public int getPages() {
        return pages;
    }
}
