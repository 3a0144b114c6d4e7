/*
 * Builds the "my" profile screen: it inflates the layout, hooks six header views to one click
 * handler, and fills three lists: a one-column menu, a four-column order-status grid and a
 * horizontal row of storage cards. onCreateView must run before onActivityCreated, which creates
 * the presenter before calling initData. The logged-in branch of initData calls the presenter at
 * once. The presenter reports back through initData(Object), which fills the coupon count. Every
 * click while logged out opens the login screen instead of its target.
 */
package com.daldenia.Vegetables.frament;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.CouponActivity;
import com.daldenia.Vegetables.activity.InvitationActivity;
import com.daldenia.Vegetables.activity.MyOrderListActivity;
import com.daldenia.Vegetables.activity.PersonalProfileActivity;
import com.daldenia.Vegetables.adapter.FragmentMyRecycleViewAdapter;
import com.daldenia.Vegetables.adapter.FragmentOrdersRecycleViewAdapter;
import com.daldenia.Vegetables.adapter.MyStorageRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.ItemCartListEntity;
import com.daldenia.Vegetables.http.entity.my.UserDetailEntity;
import com.daldenia.Vegetables.mvp.presenter.FragmentMyPresenter;
import com.daldenia.Vegetables.mvp.presenter.FragmentMyPresenterImpl;
import com.daldenia.Vegetables.mvp.view.FragmentMyView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemEndDecoration;
import com.daldenia.Vegetables.utils.recycleView.ScrollGridLayoutManager;

import java.util.ArrayList;

/**
 * Serves as the click listener for its own header views and as the FragmentMyView that
 * FragmentMyPresenterImpl answers through.
 */
public class FragmentMy extends Fragment implements View.OnClickListener, FragmentMyView {

    private RelativeLayout all_order_layout ;//全部订单
    private RelativeLayout invite_layout;//邀请好友
    private LinearLayout coupon_layout;//优惠券
    private Button storage_bt;//储值
    /**
     * coupon_count_tv is written in two places: initData(Object) sets it from the presenter's
     * result, and freshData resets it to "0张" when the user is logged out.
     */
    private TextView coupon_count_tv,level_tv,nick_name_tv,login_tv;
    private FragmentMyRecycleViewAdapter fragmentMyRecycleViewAdapter;
    private FragmentOrdersRecycleViewAdapter fragmentOrdersRecycleViewAdapter;//订单栏
    private MyStorageRecycleViewAdapter storgeRecycleViewAdapter;
    /**
     * Index of the one storage entry whose check flag is true. onClickItem reads it to uncheck the
     * old entry, so it must stay in step with cartListEntities.
     */
    private int storagePosition ;
    private RecyclerView recyclerview,order_recyclerview,storage_recyclerview;
    private ScrollView scrollView;
    private String[]title_Array = new String[]{"配送地址", "客服中心", "我的消息",
            "购物帮助", "意见反馈", "设置"};
    private String[]order_Array = new String[]{"全部", "待付款", "待发货",
            "待评价"};
    /**
     * Matches order_Array by index, four icons for four labels, one per column of the four-span
     * order grid.
     */
    private Integer[] img_Array = new Integer[]{R.drawable.icon_my_order,
            R.drawable.icon_my_pending_payment, R.drawable.icon_my_pending_shipment,
            R.drawable.icon_my_pending_evaluate};
    private FragmentMyPresenter fragmentMyPresenter;
    private ArrayList<ItemCartListEntity> cartListEntities = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing null as the parent means the root layout params of fragment_my are not resolved
        // against container, and container itself is not used.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my, null);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        order_recyclerview = (RecyclerView) view.findViewById(R.id.order_recyclerview);
        storage_recyclerview = (RecyclerView) view.findViewById(R.id.storage_recyclerview);
        nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
        all_order_layout = (RelativeLayout) view.findViewById(R.id.all_order_layout);
        invite_layout = (RelativeLayout) view.findViewById(R.id.invite_layout);
        coupon_layout = (LinearLayout) view.findViewById(R.id.coupon_layout);
        storage_bt = (Button) view.findViewById(R.id.storage_bt);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        coupon_count_tv = (TextView) view.findViewById(R.id.coupon_count_tv);
        level_tv = (TextView) view.findViewById(R.id.level_tv);
        login_tv = (TextView) view.findViewById(R.id.login_tv);
        // All six views share onClick, which tells them apart by view id.
        invite_layout.setOnClickListener(this);
        all_order_layout.setOnClickListener(this);
        nick_name_tv.setOnClickListener(this);
        coupon_layout.setOnClickListener(this);
        storage_bt.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        scrollView.smoothScrollTo(0,20);
        // Created here, before initData, because the logged-in branch of initData calls
        // fragmentMyPresenter.initRequest().
        fragmentMyPresenter  = new FragmentMyPresenterImpl(getActivity(),this);
        initData();
    }
    public void initData() {
        // The login state picks which header views show. Logged out shows only login_tv, and
        // logged in shows the nickname and level instead.
        if (!UserSharedPreferences.isLogin()) {
            login_tv.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.GONE);
            nick_name_tv.setVisibility(View.GONE);
        }else{
            login_tv.setVisibility(View.GONE);
            level_tv.setVisibility(View.VISIBLE);
            nick_name_tv.setVisibility(View.VISIBLE);
            nick_name_tv.setText(UserSharedPreferences.returnUserEntity().getNick_name());
            // Only a logged-in user triggers a request. Its result arrives later through
            // initData(Object), so the coupon count stays unchanged until then.
            fragmentMyPresenter.initRequest();
        }
        fragmentMyRecycleViewAdapter = new FragmentMyRecycleViewAdapter(getActivity(), title_Array);
        // A span count of 1 makes this grid manager lay the six menu titles out as a single
        // vertical column.
        ScrollGridLayoutManager linearLayoutManager = new ScrollGridLayoutManager(getActivity(), 1);
        linearLayoutManager.setOrientation(ScrollGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new DividerLinearItemEndDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.line_black));
        recyclerview.setAdapter(fragmentMyRecycleViewAdapter);



        fragmentOrdersRecycleViewAdapter = new FragmentOrdersRecycleViewAdapter(getActivity(),order_Array,img_Array);
        // Four spans put the four order states side by side in one row.
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(getActivity(), 4);
        scrollGridLayoutManager.setOrientation(ScrollGridLayoutManager.VERTICAL);
        order_recyclerview.setLayoutManager(scrollGridLayoutManager);
        order_recyclerview.setAdapter(fragmentOrdersRecycleViewAdapter);
        // Four placeholder entries fill the horizontal storage list. The list is a field, so it
        // is emptied first and the selection goes back to item 0 when initData runs again.
        cartListEntities.clear();
        storagePosition = 0;
        for(int i = 0;i < 4;i ++) {
            ItemCartListEntity itemCartListEntity = new ItemCartListEntity();
            cartListEntities.add(itemCartListEntity);
        }
        // Entry 0 starts checked to match storagePosition = 0, so exactly one card is selected.
        cartListEntities.get(0).setCheck(true);
        storgeRecycleViewAdapter = new MyStorageRecycleViewAdapter(getActivity(),cartListEntities);
        storage_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        storage_recyclerview.setAdapter(storgeRecycleViewAdapter);
        // Keeps a single selection. With storagePosition 0, tapping card 2 unchecks entry 0,
        // checks entry 2, stores 2 and rebinds the whole list. Tapping card 2 again changes
        // nothing.
        storgeRecycleViewAdapter.setOnClickItem(new MyStorageRecycleViewAdapter.OnClickItem() {
            @Override
            public void onClickItem(int position) {
                if (storagePosition != position) {
                    cartListEntities.get(storagePosition).setCheck(false);
                    cartListEntities.get(position).setCheck(true);
                    storagePosition = position;
                    storgeRecycleViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Repeats only the header part of initData and leaves the three lists alone. Unlike initData,
     * the logged-out branch also resets the coupon text to "0张". The logged-in branch asks the
     * presenter again, so the count is refreshed when the result arrives.
     */
    public void freshData(){
        if (!UserSharedPreferences.isLogin()) {
            login_tv.setVisibility(View.VISIBLE);
            level_tv.setVisibility(View.GONE);
            nick_name_tv.setVisibility(View.GONE);
            coupon_count_tv.setText("0张");
        }else{
            login_tv.setVisibility(View.GONE);
            level_tv.setVisibility(View.VISIBLE);
            nick_name_tv.setVisibility(View.VISIBLE);
            nick_name_tv.setText(UserSharedPreferences.returnUserEntity().getNick_name());
            fragmentMyPresenter.initRequest();
        }
    }

    @Override
    public void onClick(View v) {
        // The login check comes before the id switch, so any of the six views opens login when
        // logged out. login_tv has no case below and acts only through this branch.
        if (!UserSharedPreferences.isLogin()){
            IntentUtil.StartLoginActivity(getActivity());
        }else {
            switch (v.getId()) {
                case R.id.all_order_layout:
                    IntentUtil.StartActivity(getActivity(), MyOrderListActivity.class);
                    break;
                case R.id.nick_name_tv:
                    IntentUtil.StartActivity(getActivity(), PersonalProfileActivity.class);
                    break;
                case R.id.invite_layout:
                    IntentUtil.StartActivity(getActivity(), InvitationActivity.class);
                    break;
                case R.id.coupon_layout:
                    IntentUtil.StartActivity(getActivity(), CouponActivity.class);
                    break;
                case R.id.storage_bt:
                    // storage_bt opens no screen and only shows a short toast.
                    MyToast.showShortToast("敬请期待");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Presenter callback. The cast expects a UserDetailEntity, and any other object throws
     * ClassCastException. The count is shown with the "张" suffix, for example 3 becomes "3张".
     */
    @Override
    public void initData(Object userEntity) {
        UserDetailEntity userDetailEntity = (UserDetailEntity) userEntity;
        coupon_count_tv.setText(userDetailEntity.getCoupon_count()+"张");
    }
}
