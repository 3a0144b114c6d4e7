/*
 * Drives the paged order list. initData records the page number and asks the model for 30 orders
 * of one status. The shared result listener then routes the data to refresh, load-more or
 * first-load handling. operationOrder saves the request type and position so the result listener
 * can hand them back to the view.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.OrderListModel;
import com.daldenia.Vegetables.mvp.model.OrderListModelImpl;
import com.daldenia.Vegetables.mvp.view.MyOrderListView;

public  class OrderListPresenterImpl  implements OrderListPresenter{
    private Context context;
    private OrderListModel orderListModel;
    private MyOrderListView myOrderListView;
    private SubscriberOnNextListener initDataOnNext,operationOnNext;
    /**
     * Set from outside; while it is true, every page result goes to refreshData whatever the page
     * number.
     */
    private boolean refresh;
    private String method;
    private int position;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Page number of the latest initData call; it is read when a result arrives, not when the
     * request is sent.
     */
    private int index = 1;

    public OrderListPresenterImpl(Context context, MyOrderListView myOrderListView) {
        this.context = context;
        this.myOrderListView = myOrderListView;
        this.orderListModel =new OrderListModelImpl();
        initDataOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Example: with refresh false, page 3 goes to loadMore and page 1 goes to
                // initData. If another initData call runs before a result arrives, the newer page
                // number decides the routing.
                if (refresh) OrderListPresenterImpl.this.myOrderListView.refreshData(o);
                else {
                    if (index > 1) OrderListPresenterImpl.this.myOrderListView.loadMore(o);
                    else  OrderListPresenterImpl.this.myOrderListView.initData(o);
                }
            }
        };
        operationOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                OrderListPresenterImpl.this.myOrderListView.operationOnNext(o,method,position);

            }
        };
    }

    @Override
    public void initData(String order_status,int pageindex) {
        index = pageindex;
        // 30 is the page size sent with every request.
        orderListModel.initData(context, initDataOnNext, order_status,
                30, pageindex);
    }

    @Override
    public void operationOrder(String requestType,int position) {
        // Saved for operationOnNext. A second call before the first result arrives replaces both
        // values.
        this.method = requestType;
        this.position = position;
        // position must be a valid index into the view's current list.
        orderListModel.operationOrder(context,operationOnNext,requestType,
                String.valueOf(myOrderListView.getOrderList().get(position).getId()));
    }
}
