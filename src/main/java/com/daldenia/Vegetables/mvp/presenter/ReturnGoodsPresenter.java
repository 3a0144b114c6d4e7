package com.daldenia.Vegetables.mvp.presenter;

/**
 * Fetches refund reasons and submits a return request.
 */
public interface ReturnGoodsPresenter {
    public void getRefundReasonInfo();
    public void sendSubmitRequest();
}
