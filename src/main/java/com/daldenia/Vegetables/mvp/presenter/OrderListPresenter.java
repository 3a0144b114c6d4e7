/*
 * Loads pages of orders by status and runs operations on listed orders.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface OrderListPresenter {
    public void initData(String order_status,int pageindex);
    public void operationOrder(String requestMethod,int position);
}
