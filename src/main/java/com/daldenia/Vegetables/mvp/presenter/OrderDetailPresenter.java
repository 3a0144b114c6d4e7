package com.daldenia.Vegetables.mvp.presenter;

public interface OrderDetailPresenter {
    void initData(String orderId);

    void getDeliveryTimeList();

    void operationOne(String orderId);

    void operationTwo(String orderId);

    void operationOrder(String orderId);

    void againOrderNopay();
}
