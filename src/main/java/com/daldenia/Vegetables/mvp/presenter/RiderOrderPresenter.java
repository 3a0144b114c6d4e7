/*
 * Declares loading the rider order list and confirming delivery for one order id.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface RiderOrderPresenter {

    void getRiderOrderList();

    void riderSendDetail(int orderId);

}
