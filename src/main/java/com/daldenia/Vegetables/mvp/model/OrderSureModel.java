/*
 * Contract for order confirmation, with two entry paths: buying one article straight from its
 * detail page, or checking out cart items. Each path has a loading call and a creation call, and
 * both share a delivery-time lookup. Creation calls take the coupon id as an int and every other
 * order field as a String.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface OrderSureModel {
    /*发起网络请求获取数据*/
    void initFromGoodsDetailData(Context context, SubscriberOnNextListener onNextListener, String article_id, int article_count);

    /*发起网络请求获取数据*/
    void initFromCartData(Context context, SubscriberOnNextListener onNextListener, String cart_ids);

    /*获取配送时段列表数据*/
    void getDeliveryTimeList(Context context, SubscriberOnNextListener onNextListener);

    //添加新订单，待付款
    void addNewOrderNopay(Context context, SubscriberOnNextListener onNextListener, String cart_ids, String delivery_time, String addr_id, String remark, String payment_type,int coupon_id);

    //从详情页面立即购买下单
    void liJiGouMaiOrderOrderCreate(Context context, SubscriberOnNextListener onNextListener, String article_ids,String article_amounts, String delivery_time, String addr_id, String remark, String payment_type,int coupon_id);


}
