/*
 * Lets the user pick one coupon for an order, or none, from lists handed over in the starting
 * intent, and returns the choice to the caller. onCreate unpacks the coupon lists and any coupon
 * already chosen. initView flags that coupon in the usable list, builds one adapter over the
 * usable list and then builds the tabs; a tab selection swaps which list that same adapter shows.
 * Both ways out, tapping a coupon or pressing the no-coupon button, set result code 0 with a
 * bundle under "bundle" whose "obj" is the coupon or null, then go back.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.SelectCouponRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.main.TabEntity;
import com.daldenia.Vegetables.http.entity.my.ItemOrderCouponEntity;
import com.daldenia.Vegetables.http.entity.my.OrderCouponListEntity;
import com.daldenia.Vegetables.mvp.view.SelectCouponView;
import com.daldenia.Vegetables.utils.RefreshViewUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectCouponActivity extends SwipeActivity implements SelectCouponView,OnTabSelectListener {
    public CommonTabLayout mTabLayout;
    private XRefreshView xRefreshView;
    private Button no_use_coupon_bt;
    private RecyclerView recyclerview_coupon;
    /**
     * Holds both the usable and the unusable lists and is the only data source here, since nothing
     * is fetched.
     */
    private OrderCouponListEntity orderCouponListEntity;
    private SelectCouponRecycleViewAdapter couponRecycleViewAdapter;
    /**
     * Coupon the caller picked earlier, or null when none was picked; only its id is used.
     */
    private ItemOrderCouponEntity itemCouponEntity;

    private String[] mTitles = {"当前可用","当前不可用"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index of the tab on show, also used to index type, so it must stay 0 or 1.
     */
    private int checkTab = 0;
    private String[] type = {"0","1"};//0可用1不可用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcoupon_list);
        // The caller must put a bundle under "SelectCouponActivity": "obj" carries the lists and
        // "item" the earlier choice, which may be absent.
        orderCouponListEntity = (OrderCouponListEntity) getIntent().getBundleExtra("SelectCouponActivity").getSerializable("obj");
        itemCouponEntity =  (ItemOrderCouponEntity) getIntent().getBundleExtra("SelectCouponActivity").getSerializable("item");

        initView();
    }

    @Override
    public void initView() {
        mTabLayout = (CommonTabLayout) findViewById(R.id.layout_tab);
        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        no_use_coupon_bt = (Button) findViewById(R.id.no_use_coupon_bt);
        recyclerview_coupon = (RecyclerView) findViewById(R.id.recyclerview_coupon);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("选择优惠券", false, "");

        no_use_coupon_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A null "obj" tells the caller that no coupon is used. The result code is 0 as
                // for a picked coupon, so the caller tells the two apart only by this value.
                bundle.putSerializable("obj", null);
                Intent intent = new Intent();
                intent.putExtra("bundle", bundle);
                // setResult comes before onBackPressed so the result is already set when the
                // screen goes away.
                setResult(0, intent);
                onBackPressed();
            }
        });

        RefreshViewUtil.setEmptyView(context, xRefreshView, R.layout.item_goods_empty, "亲,暂无该类优惠券哦");
        RefreshViewUtil.configXRfreshView(xRefreshView, false, false, this);

        //判断传过来的是否是null,不为null则表示已经选择了
        if (itemCouponEntity != null) {
            // Flags the first usable coupon whose id matches the earlier choice so the list shows
            // it as selected. The break stops after one match, and a choice that is only in the
            // unusable list flags nothing.
            for (int i = 0; i < orderCouponListEntity.getCoupon_list_use().size(); i++) {
                if (itemCouponEntity.getId() == orderCouponListEntity.getCoupon_list_use().get(i).getId()) {
                    orderCouponListEntity.getCoupon_list_use().get(i).setSelect(true);
                    break;
                }
            }
        }

        // Starts on the usable list; this activity is passed as the SelectCouponView, whose
        // getType and onItemSelect it implements.
        couponRecycleViewAdapter = new SelectCouponRecycleViewAdapter(context, orderCouponListEntity.getCoupon_list_use(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_coupon.setLayoutManager(linearLayoutManager);
        recyclerview_coupon.setAdapter(couponRecycleViewAdapter);

        // initTab runs last because the onTabSelect it calls uses the adapter built just above.
        initTab();
    }

    @Override
    public void initTab() {
        // Cleared first so a second call does not double the tabs.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        mTabLayout.setOnTabSelectListener(this);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(checkTab);
        // Called directly so the list and the empty view match the starting tab without waiting
        // for a tap.
        onTabSelect(checkTab);
    }

    @Override
    public String getType() {
        // Returns "0" while the usable tab shows and "1" for the unusable tab.
        return type[checkTab];
    }

    @Override
    public void onItemSelect(int position) {
        Bundle bundle = new Bundle();
        // The position is looked up in the usable list: the adapter hands on taps only while the
        // usable tab (type "0") is showing.
        bundle.putSerializable("obj", (Serializable) orderCouponListEntity.getCoupon_list_use().get(position));
        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        setResult(0, intent);
        onBackPressed();
    }

    @Override
    public void onTabSelect(int position) {
        // Stored first so getType reports the new tab.
        checkTab = position;
        switch (checkTab){
            case 0:
                // On an empty list only the empty view is switched on, and updateData is skipped.
                if (orderCouponListEntity.getCoupon_list_use().size()==0){
                    xRefreshView.enableEmptyView(true);
                }else{
                    xRefreshView.enableEmptyView(false);
                    couponRecycleViewAdapter.updateData(orderCouponListEntity.getCoupon_list_use());
                }
                break;
            case 1:
                if (orderCouponListEntity.getCoupon_list_no_use().size()==0){
                    xRefreshView.enableEmptyView(true);
                }else{
                    xRefreshView.enableEmptyView(false);
                    couponRecycleViewAdapter.updateData(orderCouponListEntity.getCoupon_list_no_use());
                }
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }
    /**
     * Left empty: both lists arrive in the intent, so there is nothing to reload or page.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
