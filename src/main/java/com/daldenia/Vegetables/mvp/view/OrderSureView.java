/*
 * Order confirmation screen contract, extending ShowDialogView. It supplies the article id, count
 * and amount, cart ids, address id, coupon id, payment type, message and delivery time for placing
 * an order. It loads delivery times, computes the order price, checks limits with verificationMax
 * and receives the order result.
 */
package com.daldenia.Vegetables.mvp.view;

public interface OrderSureView extends ShowDialogView {

    void getIntentData();

    void initView();

    void initData(Object object);

    void selectTime();

    void getDeliveryTimeList(Object object);

    void analysisTimeList();

    String getPayment_type();

    String getArticleId();

    String getMessage();

    String getDeliveryTime();

    String getArticle_amount();

    void makeOrderSuccessOnNext(Object object);

    int getArticleCount();

    String getShoppingCartIds();

    void resultForAddress();

    void registerBroadcastReceiver();

    String getAddr_id();

    int getCouponId();

    void computeOrderPrice();

    void verificationMax();
}
