/*
 * Response wrapper for order confirmation. It holds an article list of ItemOrderGoodsEntity,
 * address details, a free-shipping price string and the nested coupon lists.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

public class OrderSureEntity extends BaseEntity {
    private List<ItemOrderGoodsEntity> article_list;
    /**
     * Address detail is a list, so check its size before reading index 0.
     */
    private List<ItemAddressListEntity> address_detail;
    /**
     * Kept as a string, so it must be parsed before any numeric comparison.
     */
    private String free_shipping_price;

    /**
     * Unlike the inner coupon getters, this getter returns null when the field was never set.
     */
    private OrderCouponListEntity CouponList;

    public OrderCouponListEntity getCouponList() {
        return CouponList;
    }

    public void setCouponList(OrderCouponListEntity couponList) {
        CouponList = couponList;
    }

    public List<ItemOrderGoodsEntity> getArticle_list() {
        return article_list;
    }

    public void setArticle_list(List<ItemOrderGoodsEntity> article_list) {
        this.article_list = article_list;
    }

    public List<ItemAddressListEntity> getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(List<ItemAddressListEntity> address_detail) {
        this.address_detail = address_detail;
    }

    public String getFree_shipping_price() {
        return free_shipping_price;
    }

    public void setFree_shipping_price(String free_shipping_price) {
        this.free_shipping_price = free_shipping_price;
    }
}
