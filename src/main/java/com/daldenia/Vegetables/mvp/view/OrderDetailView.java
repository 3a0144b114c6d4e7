/*
 * Order detail screen contract, extending ShowDialogView. It reads intent data, loads details and
 * delivery time lists, and supplies the pay method, delivery time, message, payment type, order id
 * and order number to the presenter. It runs order actions without an index, since the screen
 * holds one order, and exposes the loaded OrderDetailEntity. It also handles the address result
 * and a broadcast receiver registration.
 */
package com.daldenia.Vegetables.mvp.view;

import com.daldenia.Vegetables.http.entity.my.OrderDetailEntity;
import com.daldenia.Vegetables.http.entity.my.PayMethodEntity;

public interface OrderDetailView extends ShowDialogView {

    void getIntentData();

    void initView();

    void initData(Object object);

    PayMethodEntity getPayMethodEntity();

    void selectTime();

    void getDeliveryTimeList(Object object);

    void analysisTimeList();

    String getDeliveryTime();

    String getMessage();

    void makeOrderSuccessOnNext(Object object);

    void operationOnNext(Object object);

    String getPayment_type();

    String getOrderId();

    void initOrderStatus();

    OrderDetailEntity getOrderDetailEntity();

    void goPay();

    void resultForAddress();

    void registerBroadcastReceiver();

    void cancelOrder();

    void delOrder();

    void cancelRefundOrder();

    void confirmReceipt();

    String orderNo();
}
