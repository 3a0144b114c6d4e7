/*
 * Holds a rider's delivery detail reply with getters only, so values are set only by reflection;
 * unfilled strings stay null and article_count stays 0. The time fields are plain strings returned
 * as received, and the goods rows reuse the member order detail row type.
 */
package com.daldenia.Vegetables.http.entity.main;

import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.my.ItemOrderDetailGoodsEntity;

import java.util.List;

/**
 * Delivery detail reply for the rider: receiver, times, remarks and the goods.
 */
public class RiderOrderDetailEntity extends BaseEntity {
    private String accept_name;
    private String telphone;
    private String address;
    private String user_name;
    private String deliveryTime;
    private String message;
    private String order_no;
    private String rider_accept_time;
    private String rider_sent_time;
    private String remark;
    /**
     * A number of its own, not computed from rider_good_list, so it need not match that list's
     * size.
     */
    private int article_count;
    /**
     * Null when the reply has no goods list, so check it before iterating.
     */
    private List<ItemOrderDetailGoodsEntity> rider_good_list;

    public String getAccept_name() {
        return accept_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getAddress() {
        return address;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getMessage() {
        return message;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getRider_accept_time() {
        return rider_accept_time;
    }

    public String getRider_sent_time() {
        return rider_sent_time;
    }

    public String getRemark() {
        return remark;
    }

    public int getArticle_count() {
        return article_count;
    }

    public List<ItemOrderDetailGoodsEntity> getRider_good_list() {
        return rider_good_list;
    }
}
