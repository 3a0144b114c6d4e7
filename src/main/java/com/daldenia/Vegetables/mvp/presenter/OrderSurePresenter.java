/*
 * Loads confirmation data and delivery times, and creates the order.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface OrderSurePresenter {
    public void initData(String from);
    public void getDeliveryTimeList();
    public void makeOrder(String from);
}
