/*
 * Rider order screen actions: fetch the order detail and riderSendDetail.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface RiderOrderDetailPresenter {
    public void getRiderOrderDetail();
    public void riderSendDetail();
}
