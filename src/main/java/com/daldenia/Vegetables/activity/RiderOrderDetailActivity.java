/*
 * Rider order detail screen that reads an order id and type from the launching Intent and asks
 * RiderOrderDetailPresenterImpl for the detail. initDataSuccess then fills the consignee, goods
 * list and timing fields. A type of 1 shows the confirm-delivery bar, and tapping it calls
 * riderSendDetail. sureSuccess then sets type to 2 and reloads, so the same fill path runs again
 * and hides the bar.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.RiderOrderDetailRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.main.RiderOrderDetailEntity;
import com.daldenia.Vegetables.mvp.presenter.RiderOrderDetailPresenter;
import com.daldenia.Vegetables.mvp.presenter.RiderOrderDetailPresenterImpl;
import com.daldenia.Vegetables.mvp.view.RiderOrderDetailView;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;

public class RiderOrderDetailActivity extends SwipeActivity implements RiderOrderDetailView, View.OnClickListener {
    private TextView send_sure_tv;
    private RecyclerView mGoodsRecyclerView;
    private RiderOrderDetailRecycleViewAdapter riderOrderDetailRecycleViewAdapter;
    private RelativeLayout bottom_layout;
    private TextView mNameTv;//收货人姓名
    private TextView mMobileTv;//收货人电话
    private TextView mAddressDetailTv;//地址
    private TextView count_tv;
    private TextView username_tv;
    private TextView rider_time_tv;
    private TextView rider_feedback_tv;
    private TextView rider_order_no_tv;
    private TextView get_rider_order_time_tv;
    private TextView send_success_time_tv;
    private TextView remark_tv;
    /**
     * Either 1 or 2 as read from the Intent; sureSuccess switches it to 2.
     */
    private int type;
    private int id;
    private RiderOrderDetailEntity riderOrderDetailEntity;
    private RiderOrderDetailPresenter riderOrderDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rider_order_detail);
        // getIntentData must run first, because initView already requests the detail and getId
        // returns the id read here.
        getIntentData();
        initView();
    }


    @Override
    public void getIntentData() {
        // The caller must put a Bundle under the key RiderOrderDetailActivity that holds int
        // values id and type; a missing int reads as 0.
        Bundle bundle = getIntent().getBundleExtra("RiderOrderDetailActivity");
        id = bundle.getInt("id");
        type = bundle.getInt("type");
    }

    @Override
    public void initView() {
        mGoodsRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_goods);
        // added once here: the detail is loaded again after delivery is confirmed
        mGoodsRecyclerView.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mAddressDetailTv = (TextView) findViewById(R.id.tv_qu);
        mMobileTv = (TextView) findViewById(R.id.tv_tel);
        count_tv = (TextView) findViewById(R.id.count_tv);
        username_tv = (TextView) findViewById(R.id.username_tv);
        rider_time_tv = (TextView) findViewById(R.id.rider_time_tv);
        rider_feedback_tv = (TextView) findViewById(R.id.rider_feedback_tv);
        rider_order_no_tv = (TextView) findViewById(R.id.rider_order_no_tv);
        get_rider_order_time_tv = (TextView) findViewById(R.id.get_rider_order_time_tv);
        send_success_time_tv = (TextView) findViewById(R.id.send_success_time_tv);
        remark_tv = (TextView) findViewById(R.id.remark_tv);
        send_sure_tv = (TextView) findViewById(R.id.send_sure_tv);

        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);

        initToolBar("订单详情", false, "");
        send_sure_tv.setOnClickListener(this);
        riderOrderDetailPresenter = new RiderOrderDetailPresenterImpl(context, this);
        // The first load starts here, and its result arrives in initDataSuccess.
        riderOrderDetailPresenter.getRiderOrderDetail();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void initDataSuccess(Object object) {
        riderOrderDetailEntity = (RiderOrderDetailEntity) object;
        mNameTv.setText(riderOrderDetailEntity.getAccept_name());
        mMobileTv.setText(riderOrderDetailEntity.getTelphone());
        mAddressDetailTv.setText(riderOrderDetailEntity.getAddress());
        // A new adapter and layout manager are created on every load, including the reload after
        // confirming, so the list shows the latest response.
        riderOrderDetailRecycleViewAdapter = new RiderOrderDetailRecycleViewAdapter(context, riderOrderDetailEntity.getRider_good_list());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mGoodsRecyclerView.setLayoutManager(linearLayoutManager);
        mGoodsRecyclerView.setAdapter(riderOrderDetailRecycleViewAdapter);
        username_tv.setText(riderOrderDetailEntity.getUser_name());
        rider_time_tv.setText(riderOrderDetailEntity.getDeliveryTime());
        rider_feedback_tv.setText(riderOrderDetailEntity.getMessage());
        rider_order_no_tv.setText(riderOrderDetailEntity.getOrder_no());
        get_rider_order_time_tv.setText(riderOrderDetailEntity.getRider_accept_time());
        send_success_time_tv.setText(riderOrderDetailEntity.getRider_sent_time());
        remark_tv.setText(riderOrderDetailEntity.getRemark());


        // For example, an article count of 3 produces 共3件商品.
        count_tv.setText("共" + riderOrderDetailEntity.getArticle_count() + "件商品");
        // the confirm-delivery bar is only shown for undelivered orders
        if (type == 1) {
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void sureSuccess(Object object) {
        // The order now counts as delivered, so type becomes 2 before reloading, and the next
        // initDataSuccess hides the bottom bar.
        type = 2;
        riderOrderDetailPresenter.getRiderOrderDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_sure_tv:
                // The presenter call takes no arguments here; success comes back through
                // sureSuccess.
                riderOrderDetailPresenter.riderSendDetail();
                break;
        }
    }
}
