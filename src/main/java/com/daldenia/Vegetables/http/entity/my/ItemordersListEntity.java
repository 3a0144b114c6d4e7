/*
 * An order summary with its goods lines, filled by parsing and held in OrderListEntity's
 * orders_List. Only status and status_name can be changed afterwards; everything else keeps the
 * values the reply gave.
 */
package com.daldenia.Vegetables.http.entity.my;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the order list; Serializable so it can be passed in a Bundle.
 */
public class ItemordersListEntity implements Serializable {
    private int id;
    private String order_no;
    private String status;
    private String status_name;
    private String add_time;
    private double real_amount;
    /**
     * Its elements are ItemOrdersGoodListEntity, which is Serializable, so the whole order can be
     * serialized.
     */
    private List<ItemOrdersGoodListEntity> orders_good_List;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Set this together with status_name, so that the code and its display text stay in step.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public double getReal_amount() {
        return real_amount;
    }

    public List<ItemOrdersGoodListEntity> getOrders_good_List() {
        return orders_good_List;
    }
}
