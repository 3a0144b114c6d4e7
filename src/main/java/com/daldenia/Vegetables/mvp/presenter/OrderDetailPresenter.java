/*
 * Declares order detail requests: an order by id, delivery times, and operations keyed by status
 * or request type.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface OrderDetailPresenter {
    void initData(String orderId);

    void getDeliveryTimeList();

    void operationOne(String order_status);

    void operationTwo(String order_status);

    void operationOrder(String requestType);

    void againOrderNopay();
}
