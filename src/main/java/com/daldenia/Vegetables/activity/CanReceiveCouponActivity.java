/*
 * Shows the coupons a user can claim and lets them claim one. initView wires the toolbar, refresh
 * view, adapter and presenter. onResume and pull-to-refresh both ask the presenter for the list,
 * which comes back through initRequest and is kept in receiveCouponListEntity. getCoupon records
 * the chosen index before sending the claim, and addNewUserCoupon uses that index to mark the same
 * row as received. The usage description is cached in shared preferences, fetched when absent, and
 * shown in a dialog from the toolbar hint icon.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.ReceiveCouponRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.CouponDescriptionEntity;
import com.daldenia.Vegetables.http.entity.my.ReceiveCouponListEntity;
import com.daldenia.Vegetables.http.entity.my.ReturnReceiveCouponEntity;
import com.daldenia.Vegetables.mvp.presenter.ReceiveCouponPresenter;
import com.daldenia.Vegetables.mvp.presenter.ReceiveCouponPresenterImpl;
import com.daldenia.Vegetables.mvp.view.CanReceiveCouponView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.SharedPreferencesUtil;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.daldenia.Vegetables.widget.dialog.CouponHintDialog;

import java.util.ArrayList;

public class CanReceiveCouponActivity extends SwipeActivity implements CanReceiveCouponView, View.OnClickListener {
    private CouponHintDialog couponHintDialog;
    private ReceiveCouponRecycleViewAdapter couponRecycleViewAdapter;
    private ReceiveCouponListEntity receiveCouponListEntity;
    private ReceiveCouponPresenter receiveCouponPresenter;
    private RecyclerView recyclerview_coupon;
    private XRefreshView xRefreshView;
    /**
     * Index of the row whose claim was last sent, set in getCoupon and read in addNewUserCoupon.
     * Only one index is kept, so each claim result is applied to the most recently requested row.
     */
    private int oprationPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_coupon_list);
        initView();
    }

    @Override
    public void initView() {
        this.xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        this.recyclerview_coupon = (RecyclerView) findViewById(R.id.recyclerview_coupon);
        this.right_iv = (ImageView) findViewById(R.id.right_iv);
        this.bt_edit = (TextView) findViewById(R.id.bt_edit);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        this.textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("领取优惠券", false, "");
        this.right_iv.setVisibility(View.VISIBLE);
        this.right_iv.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.icon_coupon_hint));
        this.right_iv.setOnClickListener(this);
        // Placeholder shown when the claimable list comes back null or empty.
        RefreshViewUtil.setEmptyView(this.context, this.xRefreshView, R.layout.item_goods_empty, "亲,暂无可领取优惠券哦");
        RefreshViewUtil.configXRfreshView(this.xRefreshView, true, false, this);
        // The adapter starts with no rows; data only arrives through initRequest after the first
        // request in onResume.
        this.couponRecycleViewAdapter = new ReceiveCouponRecycleViewAdapter(this.context, new ArrayList(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerview_coupon.setLayoutManager(linearLayoutManager);
        this.recyclerview_coupon.setAdapter(this.couponRecycleViewAdapter);
        this.receiveCouponPresenter = new ReceiveCouponPresenterImpl(this.context, this);
        // Fetches the description only when none is cached; the reply is saved in
        // getCouponDescription.
        if (SharedPreferencesUtil.returnCouponDescription() == null || SharedPreferencesUtil.returnCouponDescription().isEmpty()) {
            this.receiveCouponPresenter.getCouponDescription();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first show after onCreate, so the list
        // is reloaded each time.
        this.receiveCouponPresenter.initRequestData();
    }

    @Override
    public void initRequest(Object obj) {
        // Kept so getCoupon and addNewUserCoupon can index into the same list. A null or empty
        // list only turns on the empty view; the adapter is not updated in that case.
        this.receiveCouponListEntity = (ReceiveCouponListEntity) obj;
        if (this.receiveCouponListEntity.getUser_receive_couponList() == null || this.receiveCouponListEntity.getUser_receive_couponList().size() == 0) {
            this.xRefreshView.enableEmptyView(true);
            return;
        }
        this.xRefreshView.enableEmptyView(false);
        this.couponRecycleViewAdapter.updateData(this.receiveCouponListEntity.getUser_receive_couponList());
    }

    @Override
    public void addNewUserCoupon(Object obj) {
        ReturnReceiveCouponEntity returnReceiveCouponEntity = (ReturnReceiveCouponEntity) obj;
        // Status 1 and the validity window from the reply are written to the row at
        // oprationPosition, then the whole list is handed back to the adapter.
        this.receiveCouponListEntity.getUser_receive_couponList().get(this.oprationPosition).setReceive_status(1);
        this.receiveCouponListEntity.getUser_receive_couponList().get(this.oprationPosition).setValid_start_time(returnReceiveCouponEntity.getValid_start_time());
        this.receiveCouponListEntity.getUser_receive_couponList().get(this.oprationPosition).setValid_end_time(returnReceiveCouponEntity.getValid_end_time());
        this.couponRecycleViewAdapter.updateData(this.receiveCouponListEntity.getUser_receive_couponList());
        MyToast.showShortToast("领取成功");
    }

    @Override
    public void getCoupon(int position) {
        // Logged-out users go to login instead; oprationPosition is left unchanged and no request
        // is sent.
        if (UserSharedPreferences.isLogin()) {
            this.oprationPosition = position;
            // Sends the id of the row at position in the last loaded list.
            this.receiveCouponPresenter.addNewUserCoupon(this.receiveCouponListEntity.getUser_receive_couponList().get(position).getId());
            return;
        }
        IntentUtil.StartLoginActivity(this.context);
    }

    @Override
    public void getCouponDescription(Object obj) {
        CouponDescriptionEntity couponDescriptionEntity = (CouponDescriptionEntity) obj;
        // Stores the text so the next tap on the hint icon opens the dialog.
        SharedPreferencesUtil.saveCouponDescription(couponDescriptionEntity.getCoupon_description());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv:
                // With no cached description, a tap only requests it and no dialog appears; a
                // second tap after the reply opens it.
                if (SharedPreferencesUtil.returnCouponDescription() == null || SharedPreferencesUtil.returnCouponDescription().isEmpty()) {
                    this.receiveCouponPresenter.getCouponDescription();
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
        this.receiveCouponPresenter.initRequestData();
    }

    /**
     * Left empty, so a load-more gesture does nothing.
     */
    @Override
    public void onLoadMore() {
    }
}
