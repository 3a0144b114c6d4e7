/*
 * Rider delivery-order screen with two tabs, undelivered and delivered, that share one
 * RecyclerView and one adapter. Each tab keeps its own cached RiderOrderListEntity. Selecting a
 * tab reuses that cache or, on first visit, triggers onRefresh. Presenter results arrive in
 * returnData, which replaces the cache on page 1 and appends on later pages. checkTab and
 * pageIndex are shared state: they decide which cache a result lands in and what getType and
 * getPageIndex report. Confirming a delivery goes through riderSendDetail and then sureSuccess,
 * which drops the row at the remembered position.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.RiderOrderRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.main.TabEntity;
import com.daldenia.Vegetables.http.entity.my.ItemRiderOrderListEntity;
import com.daldenia.Vegetables.http.entity.my.RiderOrderListEntity;
import com.daldenia.Vegetables.mvp.presenter.RiderOrderPresenter;
import com.daldenia.Vegetables.mvp.presenter.RiderOrderPresenterImpl;
import com.daldenia.Vegetables.mvp.view.RiderActivityView;
import com.daldenia.Vegetables.utils.DialogListener;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.SharedPreferencesUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.widget.dialog.SureDialog;

import java.util.ArrayList;

public class RiderActivity extends SwipeActivity implements RiderActivityView, OnTabSelectListener {
    public CommonTabLayout mTabLayout;
    private XRefreshView xRefreshView;
    private RecyclerView recyclerview_coupon;
    /**
     * Tab order matters: index 0 is the undelivered list and index 1 the delivered list, and the
     * type array and every switch below rely on the same indexes.
     */
    private String[] mTitles = {"未派送", "已派送"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int checkTab = 0;
    private ArrayList<ItemRiderOrderListEntity> riderOrderListEntities = new ArrayList<>();
    private RiderOrderListEntity havenRiderOrderListEntity;
    private RiderOrderListEntity noRiderOrderListEntity;
    /**
     * Parallel to mTitles, so getType maps tab 0 to 1 and tab 1 to 2.
     */
    private Integer[] type = {1, 2};
    /**
     * One page counter shared by both tabs; onRefresh resets it to 1 and only onLoadMore increases
     * it.
     */
    private int pageIndex = 1;
    private RiderOrderRecycleViewAdapter riderOrderRecycleViewAdapter;
    private RiderOrderPresenter riderOrderPresenter;
    /**
     * Adapter row index remembered by riderSendDetail so sureSuccess knows which cached row to
     * remove.
     */
    private int oprationPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riderorder_list);
        // initView also builds the tabs, and the onTabSelect call at the end of initTab starts the
        // first load, so nothing more is needed here.
        initView();

    }

    @Override
    public void initView() {
        mTabLayout = (CommonTabLayout) findViewById(R.id.layout_tab);
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        recyclerview_coupon = (RecyclerView) findViewById(R.id.recyclerview_coupon);

        // Inherited toolbar fields are filled here before initToolBar is called.
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("派送订单", false, "");
        // The toolbar back icon is hidden; leaving the screen goes through the confirmation dialog
        // in onKeyDown.
        toolbar.findViewById(R.id.back_iv).setVisibility(View.GONE);

        RefreshViewUtil.configXRfreshView(xRefreshView, true, false, this);
        RefreshViewUtil.setEmptyView(context, xRefreshView, R.layout.item_goods_empty, "亲,暂无该类订单哦");
        // The adapter starts on the empty riderOrderListEntities list and receives this activity
        // as its third argument; later rows arrive through updateData.
        riderOrderRecycleViewAdapter = new RiderOrderRecycleViewAdapter(context, riderOrderListEntities, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_coupon.setLayoutManager(linearLayoutManager);
        recyclerview_coupon.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_background_5));
        recyclerview_coupon.setAdapter(riderOrderRecycleViewAdapter);
        riderOrderPresenter = new RiderOrderPresenterImpl(context, this);
        initTab();
    }


    @Override
    public void initTab() {
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout.setOnTabSelectListener(this);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(checkTab);
        // onTabSelect is called directly so the selected tab's data is either shown from cache or
        // fetched at startup.
        onTabSelect(checkTab);
    }

    @Override
    public int getType() {
        // For example, with the delivered tab selected checkTab is 1 and this returns 2.
        return type[checkTab];
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void riderSendDetail(int orderId, int position) {
        oprationPosition = position;
        riderOrderPresenter.riderSendDetail(orderId);
    }

    @Override
    public void returnData(Object object) {
        // A result is routed by the tab selected when it arrives, so it is stored in whichever
        // cache checkTab points to at that moment.
        switch (checkTab) {
            case 0:
                // Page 1 replaces the tab's cache outright; a null or empty list shows the empty
                // view instead of updating the adapter.
                if (pageIndex == 1) {
                    noRiderOrderListEntity = (RiderOrderListEntity) object;
                    if (noRiderOrderListEntity.getRider_orderList() == null || noRiderOrderListEntity.getRider_orderList().size() == 0) {
                        xRefreshView.enableEmptyView(true);
                    } else {
                        xRefreshView.enableEmptyView(false);
                        riderOrderRecycleViewAdapter.updateData(noRiderOrderListEntity.getRider_orderList());
                    }
                } else {
                    // Later pages are appended to the list cached from page 1, and the whole
                    // combined list goes to the adapter; for example, 10 cached rows plus a 10-row
                    // page gives 20.
                    RiderOrderListEntity riderOrderListEntity = (RiderOrderListEntity) object;
                    noRiderOrderListEntity.getRider_orderList().addAll(riderOrderListEntity.getRider_orderList());
                    riderOrderRecycleViewAdapter.updateData(noRiderOrderListEntity.getRider_orderList());
                }
                break;
            case 1:
                if (pageIndex == 1) {
                    havenRiderOrderListEntity = (RiderOrderListEntity) object;
                    if (havenRiderOrderListEntity.getRider_orderList() == null || havenRiderOrderListEntity.getRider_orderList().size() == 0) {
                        xRefreshView.enableEmptyView(true);
                    } else {
                        xRefreshView.enableEmptyView(false);
                        riderOrderRecycleViewAdapter.updateData(havenRiderOrderListEntity.getRider_orderList());
                    }
                } else {
                    RiderOrderListEntity riderOrderListEntity = (RiderOrderListEntity) object;
                    havenRiderOrderListEntity.getRider_orderList().addAll(riderOrderListEntity.getRider_orderList());
                    riderOrderRecycleViewAdapter.updateData(havenRiderOrderListEntity.getRider_orderList());
                }
                break;
        }
    }

    @Override
    public void sureSuccess(Object object) {
        switch (checkTab) {
            case 0:
                // Removes the confirmed order from the current tab's cache, then shows the empty
                // view if that was the last row, or refreshes the adapter otherwise.
                noRiderOrderListEntity.getRider_orderList().remove(oprationPosition);
                if (noRiderOrderListEntity.getRider_orderList().size() == 0) {
                    xRefreshView.enableEmptyView(true);
                } else {
                    xRefreshView.enableEmptyView(false);
                    riderOrderRecycleViewAdapter.updateData(noRiderOrderListEntity.getRider_orderList());
                }
                break;
            case 1:
                havenRiderOrderListEntity.getRider_orderList().remove(oprationPosition);
                if (havenRiderOrderListEntity.getRider_orderList().size() == 0) {
                    xRefreshView.enableEmptyView(true);
                } else {
                    xRefreshView.enableEmptyView(false);
                    riderOrderRecycleViewAdapter.updateData(havenRiderOrderListEntity.getRider_orderList());
                }
                break;
        }
    }


    @Override
    public void onTabSelect(int position) {
        // A tab with no cache yet is fetched via onRefresh; a cached tab is redisplayed without a
        // new request.
        checkTab = position;
        switch (checkTab) {
            case 0:
                if (noRiderOrderListEntity == null) {
                    onRefresh();
                } else {
                    if (noRiderOrderListEntity.getRider_orderList() == null || noRiderOrderListEntity.getRider_orderList().size() == 0) {
                        xRefreshView.enableEmptyView(true);
                    } else {
                        xRefreshView.enableEmptyView(false);
                        riderOrderRecycleViewAdapter.updateData(noRiderOrderListEntity.getRider_orderList());
                    }
                }
                break;
            case 1:
                if (havenRiderOrderListEntity == null) {
                    onRefresh();
                } else {
                    if (havenRiderOrderListEntity.getRider_orderList() == null || havenRiderOrderListEntity.getRider_orderList().size() == 0) {
                        xRefreshView.enableEmptyView(true);
                    } else {
                        xRefreshView.enableEmptyView(false);
                        riderOrderRecycleViewAdapter.updateData(havenRiderOrderListEntity.getRider_orderList());
                    }
                }
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onRefresh() {
        // Re-enables loading more and restarts at page 1, so the next returnData replaces the
        // cache rather than appending to it.
        xRefreshView.setLoadComplete(false);
        pageIndex = 1;
        riderOrderPresenter.getRiderOrderList();
    }

    @Override
    public void onLoadMore() {
        if (checkTab == 0) {
            // More pages are requested only while fewer rows are shown than the cached
            // total_count; for example, 20 of 25 increments pageIndex and fetches again, while 25
            // of 25 marks loading complete.
            if (riderOrderRecycleViewAdapter.getItemCount() < noRiderOrderListEntity.getTotal_count()) {
                pageIndex++;
                riderOrderPresenter.getRiderOrderList();
            } else {
                xRefreshView.setLoadComplete(true);
            }
        } else {
            if (riderOrderRecycleViewAdapter.getItemCount() < havenRiderOrderListEntity.getTotal_count()) {
                pageIndex++;
                riderOrderPresenter.getRiderOrderList();
            } else {
                xRefreshView.setLoadComplete(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super: it opens a dialog and returns false, so the activity
        // stays open until the user confirms.
        boolean return_value = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SureDialog sureDialog = new SureDialog(this, "确定退出菜多鲜吗?", true);
            sureDialog.setCanceledOnTouchOutside(false);
            sureDialog.show();
            sureDialog.setOnClickLisenter(new DialogListener() {
                @Override
                public void OnSureListener() {
                    // Confirming clears the entity saved through SharedPreferencesUtil before the
                    // activity finishes.
                    SharedPreferencesUtil.clearEntity();
                    finish();
                }

                @Override
                public void OnCancelListener() {

                }
            });
        } else {
            return_value = super.onKeyDown(keyCode, event);
        }
        return return_value;
    }
}
