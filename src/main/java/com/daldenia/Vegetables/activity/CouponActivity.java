/*
 * Shows the user's coupons under three tabs: not used, used and expired. Each tab keeps its own
 * list, and null means it was never loaded. Selecting a tab that has no list asks the presenter,
 * which reads the tab's type code through getType and returns the list to initData. Selecting a
 * loaded tab shows the stored list without a request. One adapter and one empty view serve all
 * tabs. The bottom button is shown only on the not-used tab when it has coupons. The usage
 * description is cached in shared preferences and shown in a dialog from the toolbar hint icon.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.CouponRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.main.TabEntity;
import com.daldenia.Vegetables.http.entity.my.CouponDescriptionEntity;
import com.daldenia.Vegetables.http.entity.my.CouponListEntity;
import com.daldenia.Vegetables.http.entity.my.ItemCouponEntity;
import com.daldenia.Vegetables.mvp.presenter.CouponPresenter;
import com.daldenia.Vegetables.mvp.presenter.CouponPresenterImpl;
import com.daldenia.Vegetables.mvp.view.CouponView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.SharedPreferencesUtil;
import com.daldenia.Vegetables.widget.dialog.CouponHintDialog;

import java.util.ArrayList;

public class CouponActivity extends SwipeActivity implements CouponView, OnTabSelectListener, View.OnClickListener {
    private RelativeLayout bottom_layout;
    private CouponHintDialog couponHintDialog;
    private CouponListEntity couponListEntity;
    private CouponPresenter couponPresenter;
    private CouponRecycleViewAdapter couponRecycleViewAdapter;
    /**
     * Null until an expired-tab reply arrives; an empty list means the tab was loaded and had no
     * coupons.
     */
    private ArrayList<ItemCouponEntity> expire_list;
    public CommonTabLayout mTabLayout;
    private Button no_use_coupon_bt;
    /**
     * Null until a not-used-tab reply arrives; this list also decides whether bottom_layout is
     * shown.
     */
    private ArrayList<ItemCouponEntity> not_used_list;
    private RecyclerView recyclerview_coupon;
    /**
     * Null until a used-tab reply arrives; empty means loaded with no coupons.
     */
    private ArrayList<ItemCouponEntity> used_list;
    private XRefreshView xRefreshView;
    /**
     * Tab order must match type and the cases 0 to 2 in initData and onTabSelect.
     */
    private String[] mTitles = {"未使用", "已使用", "已过期"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Current tab index. It picks the type code sent to the presenter and the list that initData
     * fills, so a reply is stored under whichever tab is current when it arrives.
     */
    private int checkTab = 0;
    /**
     * Code per tab, returned by getType; for example, tab 1 gives "1".
     */
    private String[] type = {"0", "1", "2"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        initView();
    }

    @Override
    public void initView() {
        this.mTabLayout = (CommonTabLayout) findViewById(R.id.layout_tab);
        this.xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        this.recyclerview_coupon = (RecyclerView) findViewById(R.id.recyclerview_coupon);
        this.bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        this.no_use_coupon_bt = (Button) findViewById(R.id.no_use_coupon_bt);
        this.right_iv = (ImageView) findViewById(R.id.right_iv);
        this.bt_edit = (TextView) findViewById(R.id.bt_edit);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        this.textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("我的优惠券", false, "");
        this.right_iv.setVisibility(View.VISIBLE);
        this.right_iv.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.icon_coupon_hint));
        this.right_iv.setOnClickListener(this);
        this.no_use_coupon_bt.setOnClickListener(this);
        RefreshViewUtil.setEmptyView(this.context, this.xRefreshView, R.layout.item_goods_empty, "亲,暂无该类优惠券哦");
        RefreshViewUtil.configXRfreshView(this.xRefreshView, true, false, this);
        this.couponPresenter = new CouponPresenterImpl(this.context, this);
        // Fetches the description only when none is cached; the reply is saved in
        // getCouponDescription.
        if (SharedPreferencesUtil.returnCouponDescription() == null || SharedPreferencesUtil.returnCouponDescription().isEmpty()) {
            this.couponPresenter.getCouponDescription();
        }
        this.couponRecycleViewAdapter = new CouponRecycleViewAdapter(this.context, new ArrayList(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerview_coupon.setLayoutManager(linearLayoutManager);
        this.recyclerview_coupon.setAdapter(this.couponRecycleViewAdapter);
        // Must run after the adapter, refresh view and presenter are set, because it calls
        // onTabSelect, which uses all three.
        initTab();
    }

    @Override
    public void initTab() {
        // Cleared first so that calling initTab again does not add the three tabs a second time.
        this.mTabEntities.clear();
        for (int i = 0; i < this.mTitles.length; i++) {
            this.mTabEntities.add(new TabEntity(this.mTitles[i], 0, 0));
        }
        this.mTabLayout.setOnTabSelectListener(this);
        this.mTabLayout.setTabData(this.mTabEntities);
        this.mTabLayout.setCurrentTab(this.checkTab);
        // Called directly so the first tab loads at startup: not_used_list is still null, so this
        // sends the first request.
        onTabSelect(this.checkTab);
    }

    @Override
    public String getType() {
        return this.type[this.checkTab];
    }

    @Override
    public void initData(Object obj) {
        // A null list from the reply is stored as is, so that tab stays unloaded and is requested
        // again on its next selection.
        this.couponListEntity = (CouponListEntity) obj;
        switch (this.checkTab) {
            case 0:
                this.not_used_list = this.couponListEntity.getUser_couponList();
                if (this.couponListEntity.getUser_couponList() == null || this.couponListEntity.getUser_couponList().size() == 0) {
                    this.xRefreshView.enableEmptyView(true);
                    // The bottom button is hidden when there are no unused coupons.
                    this.bottom_layout.setVisibility(View.GONE);
                    return;
                }
                this.xRefreshView.enableEmptyView(false);
                this.couponRecycleViewAdapter.updateData(this.not_used_list);
                this.bottom_layout.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.used_list = this.couponListEntity.getUser_couponList();
                if (this.couponListEntity.getUser_couponList() == null || this.couponListEntity.getUser_couponList().size() == 0) {
                    this.xRefreshView.enableEmptyView(true);
                    // bottom_layout is not touched here; onTabSelect already hid it for this tab.
                    return;
                }
                this.xRefreshView.enableEmptyView(false);
                this.couponRecycleViewAdapter.updateData(this.used_list);
                this.bottom_layout.setVisibility(View.GONE);
                return;
            case 2:
                this.expire_list = this.couponListEntity.getUser_couponList();
                if (this.couponListEntity.getUser_couponList() == null || this.couponListEntity.getUser_couponList().size() == 0) {
                    this.xRefreshView.enableEmptyView(true);
                    return;
                }
                this.xRefreshView.enableEmptyView(false);
                this.couponRecycleViewAdapter.updateData(this.expire_list);
                this.bottom_layout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public void getCouponDescription(Object obj) {
        CouponDescriptionEntity couponDescriptionEntity = (CouponDescriptionEntity) obj;
        SharedPreferencesUtil.saveCouponDescription(couponDescriptionEntity.getCoupon_description());
    }

    @Override
    public void onTabSelect(int position) {
        // Stored before the switch so getType and a later initData both see the new tab.
        this.checkTab = position;
        switch (this.checkTab) {
            case 0:
                if (this.not_used_list == null) {
                    // Not loaded yet: only a request is sent, and the view keeps showing the
                    // previous tab's rows until initData runs.
                    this.couponPresenter.initTypeCoupon();
                    return;
                } else if (this.not_used_list.size() == 0) {
                    this.xRefreshView.enableEmptyView(true);
                    this.bottom_layout.setVisibility(View.GONE);
                    return;
                } else {
                    this.xRefreshView.enableEmptyView(false);
                    this.couponRecycleViewAdapter.updateData(this.not_used_list);
                    this.bottom_layout.setVisibility(View.VISIBLE);
                    return;
                }
            case 1:
                if (this.used_list == null) {
                    // For tabs 1 and 2, bottom_layout is hidden in every branch below, loaded or
                    // not.
                    this.couponPresenter.initTypeCoupon();
                } else if (this.used_list.size() == 0) {
                    this.xRefreshView.enableEmptyView(true);
                } else {
                    this.xRefreshView.enableEmptyView(false);
                    this.couponRecycleViewAdapter.updateData(this.used_list);
                }
                this.bottom_layout.setVisibility(View.GONE);
                return;
            case 2:
                if (this.expire_list == null) {
                    this.couponPresenter.initTypeCoupon();
                } else if (this.expire_list.size() == 0) {
                    this.xRefreshView.enableEmptyView(true);
                } else {
                    this.xRefreshView.enableEmptyView(false);
                    this.couponRecycleViewAdapter.updateData(this.expire_list);
                }
                this.bottom_layout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_use_coupon_bt:
                // The check_goods broadcast goes out before MainActivity is started from this
                // screen.
                Intent intent = new Intent();
                intent.setAction("check_goods");
                sendBroadcast(intent);
                IntentUtil.StartActivity(this.context, MainActivity.class);
                return;
            case R.id.right_iv:
                // With no cached description, a tap only requests it; a second tap after the reply
                // opens the dialog. The dialog is built once and reused.
                if (SharedPreferencesUtil.returnCouponDescription() == null || SharedPreferencesUtil.returnCouponDescription().isEmpty()) {
                    this.couponPresenter.getCouponDescription();
                    return;
                } else if (this.couponHintDialog == null) {
                    this.couponHintDialog = new CouponHintDialog(this, SharedPreferencesUtil.returnCouponDescription(), "使用优惠券说明");
                    this.couponHintDialog.setCanceledOnTouchOutside(false);
                    this.couponHintDialog.show();
                    return;
                } else {
                    this.couponHintDialog.show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onRefresh() {
        this.couponPresenter.initTypeCoupon();
    }

    @Override
    public void onLoadMore() {
    }
}
