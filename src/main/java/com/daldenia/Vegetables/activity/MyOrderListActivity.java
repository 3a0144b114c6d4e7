/*
 * Shows the user's orders in a list under four tabs, each tab tied to an order status filter, with
 * pull-to-refresh and paging. Picking a tab, refreshing, or receiving a FRESH_ORDER broadcast
 * resets to page 1 and asks the presenter for that status; load-more asks for the next page. The
 * presenter is built with this activity as its view. The order list held by orderListEntity is
 * shared with the adapter and is edited in place by the refresh, load-more and order-action
 * callbacks. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.daldenia.Vegetables.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.OrderListRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.main.TabEntity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderListEntity;
import com.daldenia.Vegetables.mvp.presenter.OrderListPresenter;
import com.daldenia.Vegetables.mvp.presenter.OrderListPresenterImpl;
import com.daldenia.Vegetables.mvp.view.MyOrderListView;
import com.daldenia.Vegetables.utils.DialogListener;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.widget.dialog.SureDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderListActivity extends SwipeActivity implements MyOrderListView,OnTabSelectListener {
    private XRefreshView xrefreshview;
    private RecyclerView recyclerview_order;
    public CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * mTitles and order_status are parallel by tab index: tab i sends order_status[i] as the
     * status filter, so "待发货" at index 2 sends "1", and "全部" sends the empty string.
     */
    private String[] mTitles = {"全部","待付款","待发货","待评价"};
    private String[] order_status = {"","0","1","6"};
    private OrderListEntity orderListEntity;
    private OrderListRecycleViewAdapter orderListRecycleViewAdapter;
    private OrderListPresenter orderListPresenter;
    /**
     * Pages start at 1; refresh and tab change reset this to 1, and load-more raises it until it
     * equals the page count from the server.
     */
    private int pageIndex = 1;
    /**
     * Index of the selected tab, used to index order_status, so it must stay in 0..3;
     * operationOnNext also reads it to decide whether a cancelled row is removed or relabelled.
     */
    private int checkTab = 0;
    private LinearLayout empty_layout;
    public static final String FRESH_ORDER = "fresh_order";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder_list);
        // A caller can choose the starting tab by putting an int "checkTab" in a bundle under the
        // key "MyOrderListActivity"; without the bundle, or without that key, the first tab is
        // used.
        Bundle bundle = getIntent().getBundleExtra("MyOrderListActivity");
        if (bundle != null) {
            checkTab = bundle.getInt("checkTab");
        }
        registerBroadcastReceiver();
        initView();
    }

    public void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FRESH_ORDER);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case FRESH_ORDER:
                    onRefresh();
                    break;
            }
        }
    };

    @Override
    public void initView() {
        mTabLayout = (CommonTabLayout) findViewById(R.id.layout_tab);
        xrefreshview = (XRefreshView) findViewById(R.id.xrefreshview);
        recyclerview_order = (RecyclerView) findViewById(R.id.recyclerview_order);
        empty_layout = (LinearLayout) findViewById(R.id.empty_layout);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("我的订单", false, "");

        orderListRecycleViewAdapter = new OrderListRecycleViewAdapter(context, new ArrayList<>(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerview_order.setLayoutManager(linearLayoutManager);
        recyclerview_order.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.HORIZONTAL, R.drawable.line_black));
        recyclerview_order.setAdapter(orderListRecycleViewAdapter);
        RefreshViewUtil.configXRfreshView(xrefreshview, false, true, this);

        // The presenter must exist before initTab runs, because initTab calls onTabSelect, which
        // calls orderListPresenter.initData straight away.
        orderListPresenter = new OrderListPresenterImpl(this,this);
        initTab();
    }

    @Override
    public void initTab() {
        // Clearing first keeps tabs from doubling if initTab is called again.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i],0,0));
        }
        mTabLayout.setOnTabSelectListener(this);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(checkTab);
        // onTabSelect is called directly so the first page for the starting tab is requested as
        // soon as the screen opens.
        onTabSelect(checkTab);
    }

    @Override
    public void initData(Object object) {
        // Each first page replaces the held entity, so later refreshData, loadMore, getOrderList
        // and onLoadMore work on this entity's list and page count.
        orderListEntity = (OrderListEntity) object;
        // A null or empty order list hides the refresh view and shows the empty layout; the
        // adapter is only given a list when there is something to show.
        if (orderListEntity.getOrders_List() == null || orderListEntity.getOrders_List().size() == 0) {
            nullLayoutShow(true);
        } else {
            nullLayoutShow(false);
            orderListRecycleViewAdapter.updateState(orderListEntity.getOrders_List());
        }
    }

    @Override
    public void refreshData(Object object) {
        OrderListEntity freshEntity = (OrderListEntity) object;
        // Before the first page has come, or when it or this page has no list, there is no list to
        // refill: the page is taken as the first one.
        if (orderListEntity == null || orderListEntity.getOrders_List() == null || freshEntity.getOrders_List() == null) {
            initData(object);
            return;
        }
        // Clears the shared list in place rather than replacing it, so the adapter and
        // getOrderList() keep pointing at the same list.
        if (orderListEntity.getOrders_List() != null && orderListEntity.getOrders_List().size() > 0) {
            orderListEntity.getOrders_List().clear();
        }
        orderListEntity.getOrders_List().addAll(freshEntity.getOrders_List());
        nullLayoutShow(orderListEntity.getOrders_List().size() == 0);
        orderListRecycleViewAdapter.updateState(orderListEntity.getOrders_List());
    }

    @Override
    public void loadMore(Object object) {
        OrderListEntity loadMoreEntity = (OrderListEntity) object;
        // Appends the new page to the held list, so earlier pages stay visible above it.
        orderListEntity.getOrders_List().addAll(loadMoreEntity.getOrders_List());
        orderListRecycleViewAdapter.updateState(orderListEntity.getOrders_List());
    }

    @Override
    public void nullLayoutShow(boolean flag) {
        if (flag) {
            empty_layout.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public List<ItemordersListEntity> getOrderList() {
        // Returns the entity's own list, not a copy, so the removals and status edits in
        // operationOnNext change the same list that is then passed to the adapter.
        return orderListEntity.getOrders_List();
    }

    @Override
    public void goPay(int position) {
        Bundle bundle = new Bundle();
        // The order id is sent as a string under "order_id"; paying itself starts from
        // OrderDetailActivity, not from this list.
        bundle.putString("order_id",String.valueOf(getOrderList().get(position).getId()));
        IntentUtil.StartActivity(context,OrderDetailActivity.class,bundle);
    }

    @Override
    public void cancelOrder(final int position) {
        // The order is cancelled only when the user confirms the dialog; choosing cancel does
        // nothing, and touching outside cannot close it.
        SureDialog sureDialog = new SureDialog(context, "确认取消该订单吗?", true);
        sureDialog.setCanceledOnTouchOutside(false);
        sureDialog.show();
        sureDialog.setOnClickLisenter(new DialogListener() {
            @Override
            public void OnSureListener() {
                orderListPresenter.operationOrder("cancel_order", position);
            }

            @Override
            public void OnCancelListener() {
            }
        });
    }

    @Override
    public void delOrder(final int position) {
        // As with cancelling, the delete request goes to the presenter only after the user
        // confirms.
        SureDialog sureDialog = new SureDialog(context, "确认删除该订单吗?", true);
        sureDialog.setCanceledOnTouchOutside(false);
        sureDialog.show();
        sureDialog.setOnClickLisenter(new DialogListener() {
            @Override
            public void OnSureListener() {
                orderListPresenter.operationOrder("delete_order",position);
            }

            @Override
            public void OnCancelListener() {
            }
        });
    }

    @Override
    public void operationOnNext(Object obj,String method,int position) {
        // Updates the list locally where the outcome is known, and reloads otherwise. Example:
        // cancelling on tab 1 (status "0") removes the row because it no longer matches that
        // filter, while cancelling on tab 0 keeps the row with status "-1". Deletion removes the
        // row on any tab. Receipt, and cancels on tabs 2 and 3, fall through to onRefresh.
        if (method.equals("delete_order")) {
            getOrderList().remove(position);
            orderListRecycleViewAdapter.updateState(getOrderList());
        } else if (method.equals("cancel_order") && checkTab ==1) {
            getOrderList().remove(position);
            orderListRecycleViewAdapter.updateState(getOrderList());
        } else if (method.equals("cancel_order") && checkTab ==0) {
            getOrderList().get(position).setStatus("-1");
            getOrderList().get(position).setStatus_name("已取消");
            orderListRecycleViewAdapter.updateState(getOrderList());
        } else if (method.equals("cancel_refund_order") && checkTab == 0) {
            // Cancelling a refund on the all-orders tab puts the row back to status "5", labelled
            // "待发货", without a reload.
            getOrderList().get(position).setStatus("5");
            getOrderList().get(position).setStatus_name("待发货");
            orderListRecycleViewAdapter.updateState(getOrderList());
        } else {
            onRefresh();
        }
    }

    @Override
    public void confirmReceipt(int position) {
        // Confirming receipt needs no dialog; its result lands in the final branch of
        // operationOnNext, which reloads page 1.
        orderListPresenter.operationOrder("receipt_order",position);
    }

    @Override
    public void cancelRefundOrder(int position) {
        orderListPresenter.operationOrder("cancel_refund_order",position);
    }

    @Override
    public void onRefresh() {
        // Resetting the load-complete state lets load-more work again after the last page was
        // reached earlier.
        xrefreshview.setLoadComplete(false);
        pageIndex = 1;
        ((OrderListPresenterImpl)orderListPresenter).setRefresh(true);
        orderListPresenter.initData(order_status[checkTab],pageIndex);
    }

    @Override
    public void onLoadMore() {
        // Stops once pageIndex equals the page count. Example: with 3 pages, load-more requests
        // pages 2 and 3, and the next pull marks loading complete.
        if (orderListEntity.getPages() != pageIndex) {
            ((OrderListPresenterImpl)orderListPresenter).setRefresh(false);
            pageIndex++;
            orderListPresenter.initData(order_status[checkTab],pageIndex);
        } else {
            xrefreshview.setLoadComplete(true);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // The new tab is stored before the request so that order_status[checkTab] and later
        // operationOnNext calls use it.
        checkTab = position;
        xrefreshview.setLoadComplete(false);
        pageIndex = 1;
        ((OrderListPresenterImpl)orderListPresenter).setRefresh(false);
        orderListPresenter.initData(order_status[checkTab],pageIndex);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(broadcastReceiver);
    }
}
