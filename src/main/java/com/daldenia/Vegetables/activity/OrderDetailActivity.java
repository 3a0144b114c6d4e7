/*
 * Shows one order's details and offers the actions its status allows. onCreate registers a
 * broadcast receiver, reads order_id from the launching intent, binds the views and asks
 * OrderDetailPresenter for the order and for the delivery-time list. The answers come back through
 * initData and getDeliveryTimeList, which fill in the address, goods list, amounts, status buttons
 * and time picker data. Button clicks go back to the presenter with the current status. Its
 * callbacks (operationOnNext, ToastShow, makeOrderSuccessOnNext, showSureDialog) then reload the
 * order, close the screen or start a payment. Many methods read orderDetailEntity, so they depend
 * on initData having stored it first.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.OrderDetailRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.DeliveryTimeEntity;
import com.daldenia.Vegetables.http.entity.my.ItemDeliveryTimeEntity;
import com.daldenia.Vegetables.http.entity.my.OrderDetailEntity;
import com.daldenia.Vegetables.http.entity.my.OrderSureReturnEntity;
import com.daldenia.Vegetables.http.entity.my.PayMethodEntity;
import com.daldenia.Vegetables.mvp.presenter.OrderDetailPresenter;
import com.daldenia.Vegetables.mvp.presenter.OrderDetailPresenterImpl;
import com.daldenia.Vegetables.mvp.view.OrderDetailView;
import com.daldenia.Vegetables.utils.DialogListener;
import com.daldenia.Vegetables.utils.DoubleUtil;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.PayUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.widget.ClearableEditText;
import com.daldenia.Vegetables.widget.dialog.SureDialog;

import java.util.ArrayList;

public class OrderDetailActivity extends SwipeActivity implements OrderDetailView, View.OnClickListener {
    private OrderDetailPresenter orderDetailPresenter;
    private RecyclerView mGoodsRecyclerView;
    private OrderDetailRecycleViewAdapter orderDetailRecycleViewAdapter;
    /**
     * Request code used when opening PayMethodActivity; onActivityResult reads returned data only
     * under this code.
     */
    public static final int REQUEST_PAY_CODE = 1;
    private TextView mPayMethodTv, mNameTv, mAddressDetailTv, mMobileTv,
            mOrderMoneyTv, mTimeTv, order_no_tv,make_time_tv,coupon_method_tv;
    private ClearableEditText mMessageTv;
    /**
     * Set only by initData and replaced on every reload; status, payment type and order number are
     * all read from here.
     */
    private OrderDetailEntity orderDetailEntity;
    /**
     * A single picker is created in initView and reused; each selectTime call loads the current
     * lists into it again.
     */
    private OptionsPickerView pvOptions;
    private RelativeLayout pay_arrow_rl, send_time_rl, bottom_layout,all_coupon_rl;
    //三个操作项,取消订单,付款;删除订单;申请退货;
    private RelativeLayout mAddressArrowRl,mCheckPaymethodRl;
    private TextView one_operation_tv, two_operation_tv, three_operation_tv;
    /**
     * Filled by getIntentData and passed to every initData reload.
     */
    private String order_id = "";
    private DeliveryTimeEntity deliveryTimeEntity;
    //组装用来时间处理,一个一个一级,一级后面一人二级
    private ArrayList<String> dayList = new ArrayList<>();
    /**
     * Entry i holds the slot texts for dayList entry i, so the two lists always grow together and
     * stay the same length.
     */
    private ArrayList<ArrayList<String>> detailList = new ArrayList<>();
    /**
     * Action handled by the receiver below; its "result" extra selects success or failure.
     */
    public static final String WEIXIN_PAY_RESULT = "weixin_pay_result";
    public static final String FRESH_ORDER_DETAIL = "fresh_order_detail";
    /**
     * Built by initOrderStatus for status "0" orders, or replaced by PayMethodActivity's result;
     * getPayment_type reads its type.
     */
    private PayMethodEntity payMethodEntity;
    /**
     * title_array, drawable_array and type_array are parallel by index: index 0 goes with payment
     * type "2" and index 1 with type "1".
     */
    private String title_array[] = {"支付宝支付", "微信支付"};
    private Integer drawable_array[] = {R.drawable.pay_zhifubao, R.drawable.pay_weixin};
    private String type_array[] = {"2", "1"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntentData must run before initView, because initView starts the presenter requests
        // with order_id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        registerBroadcastReceiver();
        getIntentData();
        initView();
    }

    @Override
    public void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WEIXIN_PAY_RESULT);
        intentFilter.addAction(FRESH_ORDER_DETAIL);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void getIntentData() {
        // The extras come as a bundle stored under the key "OrderDetailActivity", with the id
        // inside it under "order_id".
        Bundle bundle = getIntent().getBundleExtra("OrderDetailActivity");
        order_id = bundle.getString("order_id");
    }

    @Override
    public void initView() {
        mGoodsRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_goods);
        //分割线只在这里加一次，详情在操作或付款后会重新加载
        mGoodsRecyclerView.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
        mAddressArrowRl = (RelativeLayout) findViewById(R.id.address_arrow_rl);
        mCheckPaymethodRl = (RelativeLayout) findViewById(R.id.check_paymethod_rl);
        pay_arrow_rl = (RelativeLayout) findViewById(R.id.pay_arrow_rl);
        send_time_rl = (RelativeLayout) findViewById(R.id.send_time_rl);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        all_coupon_rl = (RelativeLayout) findViewById(R.id.all_coupon_rl);
        one_operation_tv = (TextView) findViewById(R.id.one_operation_tv);
        two_operation_tv = (TextView) findViewById(R.id.two_operation_tv);
        three_operation_tv = (TextView) findViewById(R.id.three_operation_tv);
        coupon_method_tv = (TextView) findViewById(R.id.coupon_method_tv);
        mPayMethodTv = (TextView) findViewById(R.id.tv_pay);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mAddressDetailTv = (TextView) findViewById(R.id.tv_qu);
        mMobileTv = (TextView) findViewById(R.id.tv_tel);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        mOrderMoneyTv = (TextView) findViewById(R.id.order_money_tv);
        order_no_tv = (TextView) findViewById(R.id.order_no_tv);
        make_time_tv = (TextView) findViewById(R.id.make_time_tv);
        mMessageTv = (ClearableEditText) findViewById(R.id.content_et);
        mTimeTv = (TextView) findViewById(R.id.time_tv);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("订单详情",false,"");
        // The address row shows no arrow on this screen; the address is only displayed, through
        // resultForAddress.
        mAddressArrowRl.setVisibility(View.GONE);
        mCheckPaymethodRl.setOnClickListener(this);
        mTimeTv.setOnClickListener(this);
        one_operation_tv.setOnClickListener(this);
        two_operation_tv.setOnClickListener(this);
        three_operation_tv.setOnClickListener(this);
        pvOptions = new OptionsPickerView(context);
        orderDetailPresenter = new OrderDetailPresenterImpl(this, this);
        // The order result arrives in initData and the delivery times in getDeliveryTimeList.
        orderDetailPresenter.initData(order_id);
        orderDetailPresenter.getDeliveryTimeList();
    }

    @Override
    public void initData(Object object) {
        // Called on the first load and on every reload, so everything below is bound again from
        // the new entity.
        this.orderDetailEntity = (OrderDetailEntity) object;
        resultForAddress();
        initOrderStatus();
        // real_amount is shown exactly as received, after the currency string, with no formatting.
        mOrderMoneyTv.setText(getResources().getString(R.string.str_rmb) + orderDetailEntity.getReal_amount());
        // A new adapter is created on each call, replacing the old list instead of updating it.
        orderDetailRecycleViewAdapter = new OrderDetailRecycleViewAdapter(context, orderDetailEntity.getOrder_detail_good_list());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mGoodsRecyclerView.setLayoutManager(layoutManager);
        mGoodsRecyclerView.setAdapter(orderDetailRecycleViewAdapter);
        // The coupon row appears only when coupon_money is non-empty; the value is parsed with
        // Double.valueOf and formatted by DoubleUtil.double2Dot.
        if(orderDetailEntity.getCoupon_money() != null && !orderDetailEntity.getCoupon_money().isEmpty()){
            all_coupon_rl.setVisibility(View.VISIBLE);
            coupon_method_tv.setText(getResources().getString(R.string.str_rmb)+ DoubleUtil.double2Dot(Double.valueOf(orderDetailEntity.getCoupon_money())));
        }else{
            all_coupon_rl.setVisibility(View.GONE);
        }
        order_no_tv.setText("订单编号:  "+orderDetailEntity.getOrder_no());
        make_time_tv.setText("下单时间:  "+orderDetailEntity.getAdd_time());
    }

    @Override
    public void initOrderStatus() {
        // For status "0", the first button reads pay and the second reads cancel, and the payment
        // and time rows stay editable. For every other status only the second button can show, and
        // the inputs are disabled.
        if (orderDetailEntity.getStatus().equals("0")){
            one_operation_tv.setText("付款");
            two_operation_tv.setText("取消订单");
            setOperationVisibility(2);
            pay_arrow_rl.setVisibility(View.VISIBLE);
            send_time_rl.setVisibility(View.VISIBLE);
            // The payment method is rebuilt from the order itself, so a choice made in
            // PayMethodActivity is overwritten when the order reloads.
            payMethodEntity = new PayMethodEntity();
            payMethodEntity.setType(orderDetailEntity.getPayment_type());
            payMethodEntity.setCheck(true);
            // Payment type "2" takes index 0 of the arrays; any other value, not only "1", takes
            // index 1.
            if (orderDetailEntity.getPayment_type().equals("2")){
                payMethodEntity.setImg(drawable_array[0]);
                payMethodEntity.setTitle(title_array[0]);
            }else{
                payMethodEntity.setImg(drawable_array[1]);
                payMethodEntity.setTitle(title_array[1]);
            }
            mPayMethodTv.setText(payMethodEntity.getTitle());
            mMessageTv.setText(orderDetailEntity.getMessage());
        }else{
            if (orderDetailEntity.getStatus().equals("-1")){
                two_operation_tv.setText("删除订单");
                // For example, status "-1" with num 1 shows two_operation_tv and hides
                // three_operation_tv; one_operation_tv is not touched for non-zero statuses.
                setOperationVisibility(1);
            }else if (orderDetailEntity.getStatus().equals("1")){
                two_operation_tv.setText("申请退货");
                setOperationVisibility(1);
            }else if (orderDetailEntity.getStatus().equals("2")){
                two_operation_tv.setText("取消退款");
                setOperationVisibility(1);
            }else if (orderDetailEntity.getStatus().equals("4")){
                two_operation_tv.setText("删除订单");
                setOperationVisibility(1);
            }else if (orderDetailEntity.getStatus().equals("5")){
                two_operation_tv.setText("确认收货");
                setOperationVisibility(1);
            }else if (orderDetailEntity.getStatus().equals("6")){
                two_operation_tv.setText("删除订单");
                setOperationVisibility(1);
            }else{
                // Any status not listed hides the whole bottom bar.
                setOperationVisibility(0);
                bottom_layout.setVisibility(View.GONE);
            }
            // Uses the same "2"-versus-anything-else mapping as the unpaid branch, but with
            // literal titles.
            mPayMethodTv.setText(orderDetailEntity.getPayment_type().equals("2")?"支付宝支付":"微信支付");
            mCheckPaymethodRl.setEnabled(false);
            mTimeTv.setText(orderDetailEntity.getDeliveryTime());
            mTimeTv.setEnabled(false);
            pay_arrow_rl.setVisibility(View.GONE);
            send_time_rl.setVisibility(View.GONE);
            mMessageTv.setEnabled(false);
            // A null or empty message is replaced by placeholder text, because the field is
            // read-only here.
            if (orderDetailEntity.getMessage()!=null && !orderDetailEntity.getMessage().isEmpty()){
                mMessageTv.setText(orderDetailEntity.getMessage());
            }else{
                mMessageTv.setText("暂无备注内容");
            }
        }
    }

    @Override
    public void getDeliveryTimeList(Object object) {
        // The response is flattened into dayList and detailList at once, so the picker always
        // shows the latest reply.
        this.deliveryTimeEntity = (DeliveryTimeEntity) object;
        analysisTimeList();
    }

    @Override
    public void makeOrderSuccessOnNext(Object object) {
        OrderSureReturnEntity orderSureReturnEntity = (OrderSureReturnEntity) object;
        // Type "1" goes to weixinPay with the JSSDK info and "2" to alipay with the AliPay info;
        // any other type starts no payment.
        if (getPayment_type().equals("1")) {
            PayUtil.getInstance(this).weixinPay(orderSureReturnEntity.getJSSDKPayInfo());
        } else if (getPayment_type().equals("2")) {
            PayUtil.getInstance(this).alipay(this, orderSureReturnEntity.getAliPayInfo());
        }
    }

    //使用try 包围住流程
    //再次请求的结果替换之前的列表；没有时段的日期不列出，日期和时段两个列表一一对应
    @Override
    public void analysisTimeList() {
        // Both lists are cleared first, so an exception partway through keeps only the entries
        // added before it. Example: days A with 2 slots, B with none and C with 1 slot give
        // dayList [A, C] and detailList [[A1, A2], [C1]].
        dayList.clear();
        detailList.clear();
        try {
            for (int i = 0; i < deliveryTimeEntity.getDelivery_time_list().size(); i++) {
                if (deliveryTimeEntity.getDelivery_time_list().get(i).getChildren() != null && deliveryTimeEntity.getDelivery_time_list().get(i).getChildren().size() > 0) {
                    ArrayList<String> itemdayList = new ArrayList<>();
                    for (int c = 0; c < deliveryTimeEntity.getDelivery_time_list().get(i).getChildren().size(); c++) {
                        itemdayList.add(deliveryTimeEntity.getDelivery_time_list().get(i).getChildren().get(c).getText());
                    }
                    // The day is appended only after its slot texts are collected, which keeps its
                    // index equal to the matching detailList entry.
                    dayList.add(deliveryTimeEntity.getDelivery_time_list().get(i).getText()); //当天的跨度
                    detailList.add(itemdayList);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void selectTime() {
        try {
            // Each call reloads the current lists and resets the selection to the first day and
            // slot; if anything throws, the picker is not shown.
            pvOptions.setPicker(dayList, detailList,true);
            pvOptions.setTitle("选择送达时间");
            pvOptions.setCyclic(false, false, false);
            pvOptions.setSelectOptions(0, 0, 0);
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The day text and slot text are joined with no separator. For example,
                    // options1 = 1 and option2 = 0 give dayList[1] + detailList[1][0]; the third
                    // index is ignored.
                    mTimeTv.setText(dayList.get(options1)+ detailList.get(options1).get(option2));
                }
            });
            pvOptions.show();
        }catch (Exception e){

        }
    }

    @Override
    public String orderNo() {
        return orderDetailEntity.getOrder_no();
    }

    @Override
    public String getDeliveryTime() {
        // Returns whatever mTimeTv shows: the picker's choice for unpaid orders, or the order's
        // stored delivery time otherwise.
        return mTimeTv.getText().toString();
    }

    @Override
    public String getMessage() {
        return mMessageTv.getText().toString();
    }


    @Override
    public String getPayment_type() {
        // Needs payMethodEntity to be set, which happens for status "0" in initOrderStatus or
        // after PayMethodActivity returns one.
        return payMethodEntity.getType();
    }

    @Override
    public String getOrderId() {
        return order_id;
    }

    @Override
    public PayMethodEntity getPayMethodEntity() {
        return payMethodEntity;
    }

    @Override
    public OrderDetailEntity getOrderDetailEntity() {
        return orderDetailEntity;
    }


    @Override
    public void resultForAddress() {
        mNameTv.setText(orderDetailEntity.getAccept_name());
        mMobileTv.setText(orderDetailEntity.getTelphone());
        mAddressDetailTv.setText(orderDetailEntity.getAddress());
    }

    @Override
    public void goPay() {
        // Only forwards to the presenter; makeOrderSuccessOnNext is the method here that starts a
        // payment from a returned order.
        orderDetailPresenter.againOrderNopay();
    }

    @Override
    public void cancelOrder() {
        // The operation is sent only from the dialog's sure button; its cancel button does
        // nothing, and a touch outside cannot dismiss it.
        SureDialog sureDialog = new SureDialog(context, "确认取消该订单吗?", true);
        sureDialog.setCanceledOnTouchOutside(false);
        sureDialog.show();
        sureDialog.setOnClickLisenter(new DialogListener() {
            @Override
            public void OnSureListener() {
                orderDetailPresenter.operationOrder("cancel_order");
            }

            @Override
            public void OnCancelListener() {

            }
        });
    }

    @Override
    public void delOrder() {
        // Same confirmation flow as cancelOrder, sending "delete_order" instead.
        SureDialog sureDialog = new SureDialog(context,"确认删除该订单吗?",true);
        sureDialog.setCanceledOnTouchOutside(false);
        sureDialog.show();
        sureDialog.setOnClickLisenter(new DialogListener() {
            @Override
            public void OnSureListener() {
                orderDetailPresenter.operationOrder("delete_order");
            }

            @Override
            public void OnCancelListener() {

            }
        });
    }

    @Override
    public void confirmReceipt() {
        // Unlike cancel and delete, this and cancelRefundOrder send their operation at once, with
        // no confirmation dialog.
        orderDetailPresenter.operationOrder("receipt_order");
    }

    @Override
    public void cancelRefundOrder() {
        orderDetailPresenter.operationOrder("cancel_refund_order");
    }

    @Override
    public void operationOnNext(Object arg) {
        Intent intent = new Intent();
        // A "fresh_order" broadcast is sent before the screen either closes or reloads.
        intent.setAction("fresh_order");//删除,取消的操作重新刷新
        sendBroadcast(intent);
        // Statuses "-1", "4" and "6" are the ones whose second button reads delete order, so after
        // the operation the screen closes instead of reloading.
        if (orderDetailEntity.getStatus().equals("-1") || orderDetailEntity.getStatus().equals("4") || orderDetailEntity.getStatus().equals("6")){
            onBackPressed();
        }else{
            //1,成功后刷新
            orderDetailPresenter.initData(order_id);
            // The buttons stay hidden until the reload's initData runs setOperationVisibility
            // again, so the old actions cannot be pressed meanwhile.
            one_operation_tv.setVisibility(View.GONE);
            two_operation_tv.setVisibility(View.GONE);
            three_operation_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the first num buttons of the chosen array visible and hides the rest. Status "0"
     * starts the array at one_operation_tv; other statuses start at two_operation_tv. Example:
     * status "0" with num 2 shows the first two buttons and hides the third, and num 0 hides every
     * button in the array.
     */
    private void setOperationVisibility(int num){
        TextView[] textview_array;
        if (orderDetailEntity.getStatus().equals("0")){
            textview_array = new TextView[]{one_operation_tv, two_operation_tv, three_operation_tv};
        } else {
            textview_array = new TextView[]{two_operation_tv, three_operation_tv};
        }
        for (int i = 0; i < textview_array.length; i++) {
            if (i < num) {
                textview_array[i].setVisibility(View.VISIBLE);
            } else {
                textview_array[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSureDialog(String str) {
        // Pressing sure on this message dialog closes the screen.
        SureDialog sureDialog = new SureDialog(context,str, false);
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
    public void ToastShow(int state, String message) {
        MyToast.showLongToast(message);
        // Only state 1 broadcasts "fresh_order" and reloads the order, hiding the buttons as
        // operationOnNext does. Any other state only shows the toast.
        if (state == 1) {
            Intent intent = new Intent();
            intent.setAction("fresh_order");
            sendBroadcast(intent);
            orderDetailPresenter.initData(order_id);
            one_operation_tv.setVisibility(View.GONE);
            two_operation_tv.setVisibility(View.GONE);
            three_operation_tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned data under REQUEST_PAY_CODE replaces
        // payMethodEntity.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_PAY_CODE:
                    payMethodEntity = (PayMethodEntity) data.getBundleExtra("bundle").getSerializable("obj");
                    if (payMethodEntity != null) {
                        mPayMethodTv.setText(payMethodEntity.getTitle());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.time_tv:
                // When both lists are empty, a tap only requests the list again; the picker opens
                // on a later tap, once analysisTimeList has filled them.
                if (dayList.size() == 0 && detailList.size() == 0) {
                    orderDetailPresenter.getDeliveryTimeList();
                    return;
                }
                selectTime();
                break;
            case R.id.check_paymethod_rl:
                bundle = new Bundle();
                // The current method is passed so PayMethodActivity can start from it; the result
                // returns through onActivityResult.
                bundle.putSerializable("obj", payMethodEntity);
                IntentUtil.StartActivityForResult(context, PayMethodActivity.class, REQUEST_PAY_CODE, bundle);
                break;
            case R.id.two_operation_tv:
                // The presenter decides what each button does from the current status string.
                orderDetailPresenter.operationTwo(orderDetailEntity.getStatus());
                break;
            case R.id.one_operation_tv:
                orderDetailPresenter.operationOne(orderDetailEntity.getStatus());
                break;
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case WEIXIN_PAY_RESULT:
                    // A missing extra reads as 0 and takes the success branch; values other than 0
                    // and 2 do nothing.
                    int result = intent.getIntExtra("result", 0);
                    switch (result) {
                        case 0://成功
                            ToastShow(1, "下单成功,已支付!");
                            break;
                        case 2:
                            ToastShow(0, "未支付成功!");
                            break;
                    }
                    break;
                case FRESH_ORDER_DETAIL:
                    // Reloads like ToastShow's success path but sends no "fresh_order" broadcast.
                    orderDetailPresenter.initData(order_id);
                    one_operation_tv.setVisibility(View.GONE);
                    two_operation_tv.setVisibility(View.GONE);
                    three_operation_tv.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the receiver holds this activity and must not
        // outlive it.
        unregisterReceiver(broadcastReceiver);
    }
}
