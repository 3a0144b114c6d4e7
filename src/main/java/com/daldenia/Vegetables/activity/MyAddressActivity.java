/*
 * Lists the user's delivery addresses in one of two modes, chosen by the "from" value in the
 * launching bundle. Opened from OrderSureActivity, tapping an address returns it as the activity
 * result. Opened from FragmentMy, tapping opens SaveAddressActivity for editing, and an edit
 * toggle switches the adapter into its edit state. The presenter is asked for the list on every
 * onResume and answers through initData, which either rebuilds the adapter, footer wrapper and
 * layout manager, or shows the empty layout. Deletion goes through a confirm dialog and then the
 * presenter, and delSuccess removes the row once it succeeds.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.AddressListRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.AddressListEntity;
import com.daldenia.Vegetables.mvp.presenter.AddressListPresenter;
import com.daldenia.Vegetables.mvp.presenter.AddressListPresenterImpl;
import com.daldenia.Vegetables.mvp.view.AddressListView;
import com.daldenia.Vegetables.utils.DialogListener;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.widget.dialog.SureDialog;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.io.Serializable;

/**
 * 我的收货地址
 */

public class MyAddressActivity extends SwipeActivity implements AddressListView, View.OnClickListener {
    private LinearLayout add_address;
    private Button add_new_bt;
    private RecyclerView recyclerview_address;

    private RelativeLayout empty_layout;
    /**
     * Tracks the edit toggle: false pairs with the "编辑" label and an enabled footer, true with
     * "完成" and a disabled footer.
     */
    private boolean isEdit = false;
    /**
     * addr_id stays "" unless the caller is OrderSureActivity, so judgeCheck then finds no
     * matching address.
     */
    private String from = "", addr_id = "";

    private AddressListPresenter addressListPresenter;
    private AddressListRecycleViewAdapter addressListRecycleViewAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private AddressListEntity addressListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        // Precondition: the intent carries a bundle under key "MyAddressActivity" with a "from"
        // string; the equals call below dereferences it.
        Bundle bundle = getIntent().getBundleExtra("MyAddressActivity");
        from = bundle.getString("from");
        if (from.equals("OrderSureActivity")) {
            addr_id = bundle.getString("addr_id");
        }
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the list loads here rather than in onCreate, it is fetched on first display and
        // again after returning from SaveAddressActivity, so adds and edits show up.
        addressListPresenter.getAddressList();

    }

    @Override
    public void initView() {
        recyclerview_address = (RecyclerView) findViewById(R.id.recyclerview_address);
        empty_layout = (RelativeLayout) findViewById(R.id.empty_layout);
        add_new_bt = (Button) findViewById(R.id.add_new_bt);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        // Only these two "from" values are handled; for any other value initToolBar is not called
        // here.
        if (from.equals("OrderSureActivity")) {
            initToolBar("配送地址", false, "");
        } else if (from.equals("FragmentMy")) {
            initToolBar("配送地址", true, "编辑");
        }

        bt_edit.setOnClickListener(this);
        add_new_bt.setOnClickListener(this);
        // The presenter is created in initView, which onCreate runs before the first onResume uses
        // it.
        addressListPresenter = new AddressListPresenterImpl(this, this);
    }

    @Override
    public void initData(Object object) {
        addressListEntity = (AddressListEntity) object;
        // A null list and an empty list both fall through to nullLayoutShow.
        if (addressListEntity.getUser_addressList() != null && addressListEntity.getUser_addressList().size() != 0) {
            empty_layout.setVisibility(View.GONE);
            recyclerview_address.setVisibility(View.VISIBLE);
            // From FragmentMy, each reload resets the toggle to "编辑" and isEdit to false, because
            // a fresh adapter is built below. From the order screen, judgeCheck marks the current
            // address instead.
            if (from.equals("FragmentMy")) {
                bt_edit.setVisibility(View.VISIBLE);
                bt_edit.setText("编辑");
                isEdit = false;
            } else {
                judgeCheck();
            }
            addressListRecycleViewAdapter = new AddressListRecycleViewAdapter(context, addressListEntity.getUser_addressList(), this);
            headerAndFooterWrapper = new HeaderAndFooterWrapper(addressListRecycleViewAdapter);
            // A new footer is inflated on each load, and add_address is repointed to it. The edit
            // toggle in onClick then acts on this latest footer.
            View footerView = LayoutInflater.from(context).inflate(R.layout.item_add_address, null, false);
            add_address = (LinearLayout) footerView.findViewById(R.id.add_address);
            // The footer starts enabled with the plus drawable, matching the reset isEdit state.
            add_address.setEnabled(true);
            add_address.setBackgroundResource(R.drawable.btn_address_plus);
            add_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "add");
                    IntentUtil.StartActivity(context, SaveAddressActivity.class, bundle);
                }
            });
            headerAndFooterWrapper.addFootView(footerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerview_address.setLayoutManager(layoutManager);
            recyclerview_address.setAdapter(headerAndFooterWrapper);
        } else {
            nullLayoutShow();
        }
    }

    /**
     * 删除成功
     */
    @Override
    public void delSuccess(int position) {
        // Rows are removed through the inner adapter, but the wrapper is notified, since the
        // wrapper is what the RecyclerView holds.
        addressListRecycleViewAdapter.removePosition(position);
        headerAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 页面显示从哪里来
     */
    @Override
    public String from() {
        return from;
    }

    /**
     * 判断当前选择的收货地址
     */
    @Override
    public void judgeCheck() {
        // Exactly the addresses whose id matches addr_id are checked, and all others are cleared.
        // Ids are compared as strings: addr_id "12" matches an item whose getId() is 12.
        for (int i = 0; i < addressListEntity.getUser_addressList().size(); i++) {
            if (addr_id.equals(String.valueOf(addressListEntity.getUser_addressList().get(i).getId()))) {
                addressListEntity.getUser_addressList().get(i).setCheck(true);
            } else {
                addressListEntity.getUser_addressList().get(i).setCheck(false);
            }
        }
    }

    /**
     * 收货地址为空显示
     */
    @Override
    public void nullLayoutShow() {
        empty_layout.setVisibility(View.VISIBLE);
        recyclerview_address.setVisibility(View.GONE);
        bt_edit.setVisibility(View.GONE);
    }

    /**
     * 列表点击事件
     */
    @Override
    public void OnItemClickListener(int position) {
        if (from.equals("OrderSureActivity")) {//如果是从订单跳出来的，则是选定收货地址功能
            Bundle bundle = new Bundle();
            // The chosen address goes back under "obj" with result code 1. onBackPressed then
            // closes this screen so the caller receives it.
            bundle.putSerializable("obj", (Serializable) addressListEntity.getUser_addressList().get(position));
            Intent intent = new Intent();
            intent.putExtra("bundle", bundle);
            setResult(1, intent);
            onBackPressed();
        } else if (from.equals("FragmentMy")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "edit");
            bundle.putSerializable("obj", (Serializable) addressListEntity.getUser_addressList().get(position));
            IntentUtil.StartActivity(context, SaveAddressActivity.class, bundle);
        }
    }

    /**
     * 删除点击事件
     */
    @Override
    public void deleteItemClickListener(int position) {
        // A dialog is built on each tap. It captures position, and position is used only if the
        // user confirms.
        SureDialog sureDialog = new SureDialog(context, "确认删除该地址吗?", true);
        sureDialog.setCanceledOnTouchOutside(false);
        sureDialog.show();
        sureDialog.setOnClickLisenter(new DialogListener() {
            @Override
            public void OnSureListener() {
                // The id is looked up at confirm time from the same position and passed with it,
                // so delSuccess can remove that row.
                addressListPresenter.delAddressList(position, String.valueOf(addressListEntity.getUser_addressList().get(position).getId()));
            }

            @Override
            public void OnCancelListener() {
                MyToast.showShortToast("已取消");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_edit:
                // Entering edit mode disables the footer and swaps in its disabled drawable, so no
                // address can be added while editing. Leaving edit mode restores both. The adapter
                // then gets the new state, and the wrapper redraws.
                if (isEdit) {
                    isEdit = false;
                    bt_edit.setText("编辑");
                    add_address.setEnabled(true);
                    add_address.setBackgroundResource(R.drawable.btn_address_plus);
                } else {
                    isEdit = true;
                    bt_edit.setText("完成");
                    add_address.setEnabled(false);
                    add_address.setBackgroundResource(R.drawable.btn_address_false);
                }
                addressListRecycleViewAdapter.setEdit(isEdit);
                headerAndFooterWrapper.notifyDataSetChanged();
                break;
            case R.id.add_new_bt:
                // Same "add" launch as the footer's click handler, reachable from this separate
                // button.
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                IntentUtil.StartActivity(context, SaveAddressActivity.class, bundle);
                break;
        }
    }
}
