/*
 * Rider order list with tabs and paging. The presenter reads getType and getPageIndex on each list
 * request. riderSendDetail carries an order id with its row position.
 */
package com.daldenia.Vegetables.mvp.view;

public interface RiderActivityView extends LoadMoreView{

    void initView();

    void initTab();

    int getType();

    int getPageIndex();

    void riderSendDetail(int orderId, int position);

    void returnData(Object object);

    void sureSuccess(Object object);

}
