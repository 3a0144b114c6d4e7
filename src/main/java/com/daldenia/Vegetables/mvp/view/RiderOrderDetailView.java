/*
 * Rider order detail screen; getId supplies the order id the presenter uses for both the detail
 * load and the delivery confirmation.
 */
package com.daldenia.Vegetables.mvp.view;

public interface RiderOrderDetailView {


    void getIntentData();

    int getId();

    void initView();

    void initDataSuccess(Object object);

    void sureSuccess(Object object);
}
