/*
 * Implements order confirmation by wrapping each listener and context in a ProgressSubscriber and
 * calling MainApi with a fixed method-name string plus the caller's arguments. The two loading
 * calls append the user id read from UserSharedPreferences. The two creation calls and the
 * delivery-time lookup pass only what the caller supplies.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class OrderSureModelImpl implements OrderSureModel {

    @Override
    public void initFromGoodsDetailData(Context context, SubscriberOnNextListener onNextListener, String article_id, int article_count) {
        // Sends a single article id with its count, for example one article with a count of 3,
        // followed by the stored user id.
        MainApi.liJiGouMaiOrderInfo(new ProgressSubscriber(onNextListener, context), "liJiGouMaiOrderInfo", article_id, article_count, UserSharedPreferences.userId());
    }

    @Override
    public void initFromCartData(Context context, SubscriberOnNextListener onNextListener, String cart_ids) {
        // cart_ids is passed through as one string, and the stored user id follows it.
        MainApi.cartOrderInfo(new ProgressSubscriber(onNextListener, context), "orderInfo", cart_ids, UserSharedPreferences.userId());
    }

    @Override
    public void getDeliveryTimeList(Context context, SubscriberOnNextListener onNextListener) {
        MainApi.getDeliveryTimeList(new ProgressSubscriber(onNextListener, context), "get_delivery_time_point");
    }

    @Override
    public void addNewOrderNopay(Context context, SubscriberOnNextListener onNextListener, String cart_ids, String delivery_time, String addr_id, String remark, String payment_type,int coupon_id) {
        MainApi.addNewOrderNopay(new ProgressSubscriber(onNextListener, context), "add_new_order_nopay", cart_ids, delivery_time, addr_id, remark, payment_type, coupon_id);
    }

    @Override
    public void liJiGouMaiOrderOrderCreate(Context context, SubscriberOnNextListener onNextListener, String article_ids, String article_amounts, String delivery_time, String addr_id, String remark, String payment_type,int coupon_id) {
        // Article ids and amounts arrive as two separate strings and are forwarded in that order,
        // ahead of the shared order fields.
        MainApi.liJiGouMaiOrderOrderCreate(new ProgressSubscriber(onNextListener, context), "liJiGouMaiOrderOrderCreate", article_ids, article_amounts, delivery_time, addr_id, remark, payment_type,coupon_id);
    }
}
