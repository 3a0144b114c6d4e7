/*
 * The full detail of one order: payment, amounts, delivery contact and its goods lines. It extends
 * BaseEntity, so the reply parses straight into it, and it offers only getters.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

/**
 * Order detail reply; payment_type "1" is WeChat, "2" Alipay; coupon_money is null or empty without a coupon.
 */
public class OrderDetailEntity extends BaseEntity {
    private int id;
    /**
     * Both status and payment_type are strings, so compare them with equals and not ==.
     */
    private String status;
    private String payment_type;
    private String order_no;
    private String add_time;
    private double real_amount;
    /**
     * This is a String rather than a double, so that a missing coupon can be null or empty; check
     * both before parsing, because Double.parseDouble("") throws NumberFormatException.
     */
    private String coupon_money;
    private String message;
    private String deliveryTime;
    private String accept_name;
    private String telphone;
    private String address;
    /**
     * Each element is an ItemOrderDetailGoodsEntity, which carries a unit that the order-list line
     * does not have.
     */
    private List<ItemOrderDetailGoodsEntity> order_detail_good_list;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getAdd_time() {
        return add_time;
    }

    public double getReal_amount() {
        return real_amount;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getMessage() {
        return message;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getAccept_name() {
        return accept_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getAddress() {
        return address;
    }

    public List<ItemOrderDetailGoodsEntity> getOrder_detail_good_list() {
        return order_detail_good_list;
    }
}
