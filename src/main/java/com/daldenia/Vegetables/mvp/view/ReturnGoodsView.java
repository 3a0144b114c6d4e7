/*
 * Return request screen: supplies the order id, chosen reason and explanation, loads refund reason
 * info through getRefundReasonInfo and receives the submit reply.
 */
package com.daldenia.Vegetables.mvp.view;

public interface ReturnGoodsView {

    void initView();

    String orderID();

    void selectReason();

    String getExplain();

    void submitSuccessOnNext(Object object);

    void initData();

    String getReason();

    void getRefundReasonInfo(Object object);

}
