/*
 * Return-goods request for a single order. The order comes through the intent, its goods are
 * listed, and its real amount is shown as the refund. Refund reasons load through the presenter
 * into reasonList, and the reason picker opens only once that list has entries; otherwise a click
 * asks for a reload. Submitting needs a chosen reason; the presenter reads the order id, reason
 * and explanation through the getters. On success the screen broadcasts refreshes for the order
 * detail and the order list, then shows a dialog whose confirm button leaves the screen.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.ReturnGoodsRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.OrderDetailEntity;
import com.daldenia.Vegetables.http.entity.my.RefundreasonEntity;
import com.daldenia.Vegetables.mvp.presenter.ReturnGoodsPresenter;
import com.daldenia.Vegetables.mvp.presenter.ReturnGoodsPresenterImpl;
import com.daldenia.Vegetables.mvp.view.ReturnGoodsView;
import com.daldenia.Vegetables.utils.DialogListener;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.utils.recycleView.RecycleItemOnclickListener;
import com.daldenia.Vegetables.widget.ClearableEditText;
import com.daldenia.Vegetables.widget.dialog.SureDialog;

import java.util.ArrayList;

public class ReturnGoodsActivity extends SwipeActivity implements ReturnGoodsView,View.OnClickListener {

    private TextView reason_tv;
    private TextView return_money_tv;//退货金额
    private TextView maximum_refund_tv;//最多退款金额
    private ClearableEditText explain_et;
    private Button submit_bt;
    private RecyclerView recycleview;
    /**
     * Set once in onCreate before any other method uses it; initData, orderID and the item click
     * handler all read it.
     */
    private OrderDetailEntity orderDetailEntity;
    /**
     * Filled by getRefundReasonInfo, which appends entries; nothing here ever clears the list.
     */
    private ArrayList<String> reasonList=new ArrayList<>();
    private ReturnGoodsPresenter returnGoodsPresenter;
    private OptionsPickerView pvOptions;//选项选择器
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        // The caller must put a bundle under the key "ReturnGoodsActivity" holding the order under
        // "obj". If that bundle is missing, getBundleExtra returns null and this line throws a
        // NullPointerException.
        orderDetailEntity = (OrderDetailEntity) getIntent().getBundleExtra("ReturnGoodsActivity").getSerializable("obj");
        initView();
        initData();
    }

    @Override
    public void initView() {
        submit_bt = (Button)findViewById(R.id.submit_bt);
        recycleview = (RecyclerView)findViewById(R.id.recycleview);
        reason_tv = (TextView)findViewById(R.id.reason_tv);
        return_money_tv = (TextView)findViewById(R.id.return_money_tv);
        maximum_refund_tv = (TextView)findViewById(R.id.maximum_refund_tv);
        explain_et = (ClearableEditText)findViewById(R.id.explain_et);
        bt_edit = (TextView)findViewById(R.id.bt_edit);
        toolbar = (Toolbar)findViewById(R.id.toolbar_comm);
        textTitle = (TextView)findViewById( R.id.title_tv);
        initToolBar("退货申请",false,"");
        setTouchEnventHideInput(false);
        submit_bt.setOnClickListener(this);
        reason_tv.setOnClickListener(this);
        // Created once here; selectReason sets its items and listener again on every call.
        pvOptions = new OptionsPickerView(context);
        returnGoodsPresenter = new ReturnGoodsPresenterImpl(this,this);
        // Only starts the load. The reasons arrive later through getRefundReasonInfo(Object), so
        // reasonList may still be empty when the user first taps.
        returnGoodsPresenter.getRefundReasonInfo();//加载请退款原因列表
    }

    @Override
    public void initData() {

        ReturnGoodsRecycleViewAdapter orderListGoodsRecycleViewAdapter = new ReturnGoodsRecycleViewAdapter(context,orderDetailEntity.getOrder_detail_good_list());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycleview.setLayoutManager(linearLayoutManager);
        // The goods list scrolls vertically, with a line_black divider between rows.
        recycleview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL,R.drawable.line_black));
        recycleview.setAdapter(orderListGoodsRecycleViewAdapter);
        orderListGoodsRecycleViewAdapter.setOnclickListener(new RecycleItemOnclickListener() {
            @Override
            public void onItemClickListener(int position) {
                Bundle bundle = new Bundle();
                // The position indexes the same goods list given to the adapter, so it opens the
                // detail page of the tapped item's article id.
                bundle.putInt("id", orderDetailEntity.getOrder_detail_good_list().get(position).getArticle_id());
                IntentUtil.StartActivity(context, GoodsDetailActivity.class, bundle);
            }

            @Override
            public void deleteItemClickListener(int position) {

            }
        });
        // The refund shown is the order's whole real amount with the currency-symbol prefix, not a
        // sum over chosen items.
        return_money_tv.setText(getResources().getString(R.string.str_rmb)+ ""+orderDetailEntity.getReal_amount());
        maximum_refund_tv.setText( "最多退款金额:"+ orderDetailEntity.getReal_amount());
        int count = 0;
        for (int i=0;i<orderDetailEntity.getOrder_detail_good_list().size();i++){
            count+=orderDetailEntity.getOrder_detail_good_list().get(i).getQuantity();
        }

    }


    @Override
    public void getRefundReasonInfo(Object object) {
        RefundreasonEntity refundreasonEntity = (RefundreasonEntity)object;
        // The reasons are appended in the order the entity returns them.
        reasonList.addAll(refundreasonEntity.getRefundreason());
    }

    @Override
    public void selectReason() {
        try {
            // The picker shows whatever reasonList holds at the moment of the click.
            pvOptions.setPicker(reasonList);
            pvOptions.setTitle("选择退款原因");
            pvOptions.setCyclic(false, false, false);
            // The picker always opens on the first reason.
            pvOptions.setSelectOptions(0,0,0);
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 indexes reasonList, the same list passed to setPicker.
                    reason_tv.setText(reasonList.get(options1));
                }
            });
            pvOptions.show();
        }catch (Exception e){

        }
    }

    @Override
    public String orderID() {
        // The numeric id becomes a string by concatenating it with an empty string.
        return orderDetailEntity.getId()+"";
    }

    @Override
    public String getReason() {
        return reason_tv.getText().toString();
    }

    @Override
    public String getExplain() {
        return explain_et.getText().toString();
    }

    @Override
    public void submitSuccessOnNext(Object object) {
        Intent intent = new Intent();
        // Two separate broadcasts go out, "fresh_order_detail" and "fresh_order", so receivers for
        // the detail and for the list can each refresh.
        intent.setAction("fresh_order_detail");
        sendBroadcast(intent);
        Intent intentList = new Intent();
        intentList.setAction("fresh_order");
        sendBroadcast(intentList);
        SureDialog sureDialog = new SureDialog(context,"申请退货成功!",false);
        // Taps outside the dialog are ignored, so the user must press its button, which calls
        // onBackPressed to leave the screen.
        sureDialog.setCanceledOnTouchOutside(false);
        sureDialog.show();
        sureDialog.setOnClickLisenter(new DialogListener() {
            @Override
            public void OnSureListener() {
                onBackPressed();
            }

            @Override
            public void OnCancelListener() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.reason_tv:
                // An empty list means no reason load has returned entries yet, so this click
                // triggers another request instead of opening an empty picker.
                if (reasonList.size()!=0){
                    selectReason();
                }else {
                    MyToast.showLongToast("正在重新获取退货原因");
                    returnGoodsPresenter.getRefundReasonInfo();
                }

                break;
                //提交
            case R.id.submit_bt:
                // Only the reason is required; the explanation may be left empty.
                if (getReason().isEmpty()){
                    MyToast.showShortToast(" 请选择退款原因");
                }else {
                    returnGoodsPresenter.sendSubmitRequest();
                }
                break;
        }
    }
}
