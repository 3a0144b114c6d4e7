/*
 * Order list screen with tabs and paging. Per-row actions (cancel, delete, cancel refund, confirm
 * receipt, pay) are taken by index. operationOnNext returns an action's reply with its type string
 * and row index. getOrderList exposes the order entities the screen holds, and nullLayoutShow
 * toggles the empty layout.
 */
package com.daldenia.Vegetables.mvp.view;

import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;

import java.util.List;

public interface MyOrderListView extends LoadMoreView {

    void initView();

    void initTab();

    void initData(Object object);

    void refreshData(Object object);

    /**
     * type and index are handed back as passed, so the view can tell which action and row the
     * reply belongs to.
     */
    void operationOnNext(Object object, String type, int index);

    void cancelOrder(int index);

    void delOrder(int index);

    void cancelRefundOrder(int index);

    void confirmReceipt(int index);

    void goPay(int index);

    void loadMore(Object object);

    void nullLayoutShow(boolean isShow);

    List<ItemordersListEntity> getOrderList();
}
