/*
 * A read-only record of one order in the rider's list, filled by parsing; RiderOrderListEntity
 * holds these in its rider_orderList. It is not Serializable, so it cannot be put into a Bundle as
 * it is.
 */
package com.daldenia.Vegetables.http.entity.my;

/**
 * One order in the rider's delivery list.
 */
public class ItemRiderOrderListEntity {
    private int id;
    private String order_no;
    private String accept_name;
    private String address;
    private String telphone;
    /**
     * Unlike its neighbours, this field name is camel case, and the time is kept as the server's
     * string.
     */
    private String deliveryTime;
    private String user_name;
    private int order_count;

    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getAccept_name() {
        return accept_name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getOrder_count() {
        return order_count;
    }
}
