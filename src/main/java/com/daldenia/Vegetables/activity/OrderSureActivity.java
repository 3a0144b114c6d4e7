/*
 * Confirms an order for either one item from the goods detail screen or a set of cart items, as
 * chosen by the "from" extra. onCreate registers the payment-result receiver, reads the extras,
 * binds the views and asks the presenter for the goods list and the delivery times. The view
 * callbacks initData and getDeliveryTimeList then fill in the address, goods list, coupon hint,
 * price and time picker. Address, coupon and payment method are picked on other screens and come
 * back through onActivityResult under the three request codes. Submitting checks the address,
 * payment method and delivery time before the presenter places the order, and
 * makeOrderSuccessOnNext then starts WeChat or Alipay payment.
 */
package com.daldenia.Vegetables.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.OrderSureRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.DeliveryTimeEntity;
import com.daldenia.Vegetables.http.entity.my.ItemAddressListEntity;
import com.daldenia.Vegetables.http.entity.my.ItemDeliveryTimeEntity;
import com.daldenia.Vegetables.http.entity.my.ItemOrderCouponEntity;
import com.daldenia.Vegetables.http.entity.my.ItemOrderGoodsEntity;
import com.daldenia.Vegetables.http.entity.my.OrderSureEntity;
import com.daldenia.Vegetables.http.entity.my.OrderSureReturnEntity;
import com.daldenia.Vegetables.http.entity.my.PayMethodEntity;
import com.daldenia.Vegetables.mvp.presenter.OrderSurePresenter;
import com.daldenia.Vegetables.mvp.presenter.OrderSurePresenterImpl;
import com.daldenia.Vegetables.mvp.view.OrderSureView;
import com.daldenia.Vegetables.utils.DialogListener;
import com.daldenia.Vegetables.utils.DoubleUtil;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.PayUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.widget.ClearableEditText;
import com.daldenia.Vegetables.widget.dialog.SureDialog;

import java.util.ArrayList;

/**
 * 订单确认界面
 */
public class OrderSureActivity extends SwipeActivity implements OrderSureView, View.OnClickListener {

    /**
     * The request codes are passed with StartActivityForResult and matched in onActivityResult to
     * tell the address, payment-method and coupon results apart.
     */
    public static final int REQUEST_ADDRESS_CODE = 0;
    public static final int REQUEST_PAY_CODE = 1;
    public static final int REQUEST_COUPON_CODE = 2;

    /**
     * This is the broadcast action the receiver registers for; its "result" int extra selects
     * which message is shown.
     */
    public static final String WEIXIN_PAY_RESULT = "weixin_pay_result";//注册的广播

    /**
     * Holds either "GoodsDetail" or "Cart". getIntentData, initData, verificationMax and
     * makeOrderSuccessOnNext branch on it, and it is passed to the presenter when loading and when
     * placing the order.
     */
    private String from = "";
    private String articleId = "";//商品id
    /**
     * Only set on the goods-detail path; it stays 1 for cart orders, and getArticle_amount and
     * getArticleCount still report it.
     */
    private int quantity = 1;//购买数量
    /**
     * Only filled on the cart path; it stays empty otherwise.
     */
    private String shoppingCartIds = "";//购物车商品id

    private LinearLayout mAddressContentLy;//收货地址
    private Button mAddAdreesBt;//添加收货地址按钮
    private Button mSubmitBt;//提交按钮
    private RelativeLayout all_paymethod_rl;//支付方式
    private TextView pay_method_tv;//支付方式文本
    private TextView coupon_method_tv;//优惠券

    private RecyclerView mGoodsRecyclerview;//商品recyclerview
    private TextView mOrderMoneyTv;

    private TextView mNameTv;//名字
    private TextView mQuTv;//地区
    private TextView mTelTv;//电话

    private TextView mTimeTv;//收货时间
    private ClearableEditText mContentEt;//备注内容

    private OrderSurePresenter orderSurePresenter;
    private OrderSureRecycleViewAdapter orderSureRecycleViewAdapter;
    private OrderSureEntity orderSureEntity;
    /**
     * Null until an address is loaded or picked; getAddr_id turns null into an empty id, which
     * blocks submission.
     */
    private ItemAddressListEntity itemAddressListEntity;//收货地址列表item
    /**
     * Null until the payment-method screen returns one; submit refuses to place the order while it
     * is null.
     */
    private PayMethodEntity payMethodEntity;//支付方式
    /**
     * Null means no coupon: the price is not reduced and getCouponId reports 0.
     */
    private ItemOrderCouponEntity itemCouponEntity;//优惠券

    /**
     * A reused limit dialog shown by verificationMax; confirming it backs out of the screen.
     */
    private SureDialog sureDialog;

    private DeliveryTimeEntity deliveryTimeEntity;//收货时间
    /**
     * dayList and detailList run in parallel: detailList.get(i) holds the time slots of
     * dayList.get(i).
     */
    private ArrayList<String> dayList = new ArrayList<>();//年月份
    private ArrayList<ArrayList<String>> detailList = new ArrayList<>();//时分
    private OptionsPickerView pvOptions;//选择器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sure);
        // Registered here and unregistered in onDestroy; the receiver field is built when the
        // object is constructed, so it already exists at this point.
        registerBroadcastReceiver();
        // The extras must be read before initView, because initView hands "from" to the presenter.
        getIntentData();
        initView();
    }

    @Override
    public void getIntentData() {
        // The caller stores its extras in a Bundle keyed by this class's simple name; both that
        // bundle and its "from" string must be present, or the calls below throw. Any other "from"
        // value leaves the ids empty and quantity at 1.
        Bundle bundle = getIntent().getBundleExtra(OrderSureActivity.class.getSimpleName());
        from = bundle.getString("from");
        if (from.equals("GoodsDetail")) {
            articleId = bundle.getString("articleId");
            quantity = bundle.getInt("quantity");
        } else if (from.equals("Cart")) {
            shoppingCartIds = bundle.getString("shoppingCartIds");
        }
    }

    @Override
    public void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WEIXIN_PAY_RESULT);

        //注册广播接收者
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 广播接收者
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case WEIXIN_PAY_RESULT:
                    // Result 0 means paid and 2 means unpaid, and any other value shows nothing;
                    // both shown cases go through ToastShow, which opens the order list and closes
                    // this screen.
                    int result = intent.getIntExtra("result", 0);
                    switch (result) {
                        case 0://支付成功
                            ToastShow(1, "下单成功,已支付!");
                            break;
                        case 2://未支付
                            ToastShow(0, "下单成功,未支付!");
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        //与xml中控件相关联
        mGoodsRecyclerview = (RecyclerView) findViewById(R.id.recyclerview_goods);
        mAddressContentLy = (LinearLayout) findViewById(R.id.address_content_ly);
        mAddAdreesBt = (Button) findViewById(R.id.add_adrees_bt);
        mSubmitBt = (Button) findViewById(R.id.btn_sure);
        all_paymethod_rl = (RelativeLayout) findViewById(R.id.all_paymethod_rl);
        pay_method_tv = (TextView) findViewById(R.id.pay_method_tv);
        mNameTv = (TextView) findViewById(R.id.tv_name);
        mQuTv = (TextView) findViewById(R.id.tv_qu);
        coupon_method_tv = (TextView) findViewById(R.id.coupon_method_tv);
        mTelTv = (TextView) findViewById(R.id.tv_tel);
        mOrderMoneyTv = (TextView) findViewById(R.id.order_money_tv);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        mContentEt = (ClearableEditText) findViewById(R.id.content_et);
        mTimeTv = (TextView) findViewById(R.id.time_tv);

        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("订单确认", false, "");
        setTouchEnventHideInput(false);

        //设置监听
        mAddressContentLy.setOnClickListener(this);
        mTimeTv.setOnClickListener(this);
        mAddAdreesBt.setOnClickListener(this);
        mSubmitBt.setOnClickListener(this);
        all_paymethod_rl.setOnClickListener(this);
        coupon_method_tv.setOnClickListener(this);

        //秒杀商品已达到每人每日上限
        sureDialog = new SureDialog(context, "秒杀商品已达到每人每日上限!", false);
        sureDialog.setOnClickLisenter(new DialogListener() {
            @Override
            public void OnSureListener() {
                OrderSureActivity.this.onBackPressed();
            }

            @Override
            public void OnCancelListener() {

            }
        });

        //时间配置
        pvOptions = new OptionsPickerView(context);
        orderSurePresenter = new OrderSurePresenterImpl(this, this);

        // Called last, once the views and the presenter exist, because the results are written
        // straight into these views.
        orderSurePresenter.initData(from);//商品信息列表
        orderSurePresenter.getDeliveryTimeList();//配送时间
    }

    @Override
    public void initData(Object object) {
        //订单确认商品列表数据
        orderSureEntity = (OrderSureEntity) object;

        if (from.equals("GoodsDetail")) {
            // The quantity chosen on the detail screen overwrites the first article's quantity, so
            // the adapter and computeOrderPrice both use it. For example, buying 3 sets that
            // item's quantity to 3 before the total is summed.
            orderSureEntity.getArticle_list().get(0).setQuantity(quantity);
        }

        // The first address returned becomes the default. With none, the add button replaces the
        // address block and itemAddressListEntity stays null, so submission is blocked.
        if (orderSureEntity.getAddress_detail() != null && orderSureEntity.getAddress_detail().size() != 0) {
            itemAddressListEntity = orderSureEntity.getAddress_detail().get(0);
            resultForAddress();
        } else {
            itemAddressListEntity = null;
            mAddAdreesBt.setVisibility(View.VISIBLE);
            mAddressContentLy.setVisibility(View.GONE);
        }

        //商品recyclerview适配
        orderSureRecycleViewAdapter = new OrderSureRecycleViewAdapter(context, orderSureEntity.getArticle_list());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mGoodsRecyclerview.setLayoutManager(linearLayoutManager);
        mGoodsRecyclerview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
        mGoodsRecyclerview.setAdapter(orderSureRecycleViewAdapter);

        //优惠券
        if (orderSureEntity.getCouponList().getCoupon_list_use() == null || orderSureEntity.getCouponList().getCoupon_list_use().size() == 0) {
            coupon_method_tv.setHint("不满足使用条件");
        }

        //计算订单价格
        computeOrderPrice();

        /**
         * 在进入界面的时候，检测秒杀商品的数量
         */
        verificationMax();
    }

    @Override
    public void getDeliveryTimeList(Object object) {
        // This only parses the list; the picker opens on the next tap of the time field.
        deliveryTimeEntity = (DeliveryTimeEntity) object;
        analysisTimeList();//解析收货时间列表
    }

    @Override
    public void makeOrderSuccessOnNext(Object object) {
        //提交订单成功，调起支付
        OrderSureReturnEntity orderSureReturnEntity = (OrderSureReturnEntity) object;

        // For cart orders, a "check_cart" broadcast is sent after the order is made and before
        // payment starts.
        if (from.equals("Cart")) {
            Intent intent = new Intent();
            intent.setAction("check_cart");
            sendBroadcast(intent);
        }

        //1 微信支付，2 支付宝支付
        if (getPayment_type().equals("1")) {
            // payMethodEntity is set here because submit checks it first. Type "1" comes from
            // PayMethodActivity's WeChat entry and "2" from its Alipay entry; any other type
            // starts no payment.
            PayUtil.getInstance(this).weixinPay(orderSureReturnEntity.getJSSDKPayInfo());
        } else if (getPayment_type().equals("2")) {
            PayUtil.getInstance(this).alipay(this, orderSureReturnEntity.getAliPayInfo());
        }
    }

    @Override
    public void analysisTimeList() {
        //解析收货时间
        //再次请求的结果替换之前的列表；没有时段的日期不列出，日期和时段两个列表一一对应
        dayList.clear();
        detailList.clear();
        // Any exception while walking the list ends parsing quietly and keeps the days added so
        // far. For example, day A with slots s1 and s2, day B with none and day C with slot s3
        // give dayList [A, C] and detailList [[s1, s2], [s3]].
        try {
            for (int i = 0; i < deliveryTimeEntity.getDelivery_time_list().size(); i++) {
                if (deliveryTimeEntity.getDelivery_time_list().get(i).getChildren() != null && deliveryTimeEntity.getDelivery_time_list().get(i).getChildren().size() > 0) {
                    ArrayList<String> itemdayList = new ArrayList<>();//插入时分到表中
                    for (int c = 0; c < deliveryTimeEntity.getDelivery_time_list().get(i).getChildren().size(); c++) {
                        itemdayList.add(deliveryTimeEntity.getDelivery_time_list().get(i).getChildren().get(c).getText());
                    }
                    dayList.add(deliveryTimeEntity.getDelivery_time_list().get(i).getText());
                    detailList.add(itemdayList);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void selectTime() {
        //收货时间选择器
        try {
            // The day list and the slot lists are passed as linked first and second levels, with
            // the first day and slot preselected.
            pvOptions.setPicker(dayList, detailList, true);
            pvOptions.setTitle("选择送达时间");
            pvOptions.setCyclic(false, false, false);
            //默认选中项
            pvOptions.setSelectOptions(0, 0, 0);
            //监听确定选择按钮
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                // The day text and slot text are joined with no separator; positions 1 and 0 over
                // the lists above give "C" + "s3". getDeliveryTime later returns this text
                // unchanged.
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    mTimeTv.setText(dayList.get(options1) + detailList.get(options1).get(option2));
                }
            });
            pvOptions.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void computeOrderPrice() {
        // The total is the sum of quantity times sales price, minus the chosen coupon's money. For
        // example, 2 × 3.5 plus 1 × 10 gives 17.0, and a 5.0 coupon leaves 12.0, which is shown
        // after the str_rmb prefix through DoubleUtil.double2Dot. It is recomputed whenever the
        // coupon changes.
        double ordermoney = 0;
        for (int i = 0; i < orderSureEntity.getArticle_list().size(); i++) {
            ItemOrderGoodsEntity itemOrderGoodsEntity = orderSureEntity.getArticle_list().get(i);
            ordermoney = ordermoney + itemOrderGoodsEntity.getQuantity() * itemOrderGoodsEntity.getSales_price();
        }

        if (itemCouponEntity != null) {
            ordermoney = ordermoney - itemCouponEntity.getMoney();
        }

        //工具类截取位数
        mOrderMoneyTv.setText(getResources().getString(R.string.str_rmb) + DoubleUtil.double2Dot(ordermoney));
    }

    @Override
    public void verificationMax() {
        //如果是从详情进入界面的时候，对商品进行最大值判断
        if (from.equals("GoodsDetail")) {
            // The detail path checks the requested quantity against the first article's
            // spike_quantity, a numeric string where null means no limit. For example, quantity 3
            // against "2" shows the dialog, then disables submit and greys it out.
            if (orderSureEntity.getArticle_list().get(0).getSpike_quantity() != null) {
                int spike_quantity = Integer.valueOf(orderSureEntity.getArticle_list().get(0).getSpike_quantity());
                if (quantity > spike_quantity) {
                    sureDialog.setCanceledOnTouchOutside(false);
                    sureDialog.show();
                    mSubmitBt.setEnabled(false);
                    mSubmitBt.setBackgroundResource(R.color.text_grey_color);
                }
            }
        } else if (from.equals("Cart")) {
            // The cart path checks each article's own quantity and stops at the first one over its
            // limit, since a single hit already blocks submission.
            for (int i = 0; i < orderSureEntity.getArticle_list().size(); i++) {
                if (orderSureEntity.getArticle_list().get(i).getSpike_quantity() != null) {
                    int spike_quantity = Integer.valueOf(orderSureEntity.getArticle_list().get(i).getSpike_quantity());
                    int buy_quantity = orderSureEntity.getArticle_list().get(i).getQuantity();
                    if (buy_quantity > spike_quantity) {
                        sureDialog.setCanceledOnTouchOutside(false);
                        sureDialog.show();
                        mSubmitBt.setEnabled(false);
                        mSubmitBt.setBackgroundResource(R.color.text_grey_color);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public String getArticleId() {
        return articleId;
    }

    @Override
    public String getArticle_amount() {
        // The requested quantity as text; it stays "1" for cart orders.
        return String.valueOf(quantity);
    }

    @Override
    public String getShoppingCartIds() {
        return shoppingCartIds;
    }

    @Override
    public int getCouponId() {
        // 0 stands for no coupon.
        return itemCouponEntity == null ? 0 : itemCouponEntity.getId();
    }

    @Override
    public String getDeliveryTime() {
        // Empty until a slot is picked in selectTime; submit treats empty as missing.
        return mTimeTv.getText().toString();
    }

    @Override
    public String getAddr_id() {
        return itemAddressListEntity != null ? String.valueOf(itemAddressListEntity.getId()) : "";
    }

    @Override
    public String getMessage() {
        return mContentEt.getText().toString();
    }

    @Override
    public int getArticleCount() {
        return quantity;
    }

    @Override
    public String getPayment_type() {
        // Throws if no payment method has been picked; the submit handler checks payMethodEntity
        // before calling makeOrder.
        return payMethodEntity.getType();
    }

    @Override
    public void resultForAddress() {
        // Needs itemAddressListEntity to be set. It swaps the add button for the address block and
        // joins city, area, district and detail with single spaces.
        mAddAdreesBt.setVisibility(View.GONE);
        mAddressContentLy.setVisibility(View.VISIBLE);
        mNameTv.setText("" + itemAddressListEntity.getAddr_name());
        mQuTv.setText(itemAddressListEntity.getAddr_city() + " " + itemAddressListEntity.getAddr_area() + " " + itemAddressListEntity.getAddr_district() + " " + itemAddressListEntity.getAddr_detail());
        mTelTv.setText(itemAddressListEntity.getAddr_mobile());
    }

    @Override
    public void showSureDialog(String hintString) {
        // Creates a new dialog on each call, separate from the limit-dialog field; it cannot be
        // dismissed by touching outside, and its confirm button backs out of the screen.
        SureDialog sureDialog = new SureDialog(context, hintString, false);
        sureDialog.setCanceledOnTouchOutside(false);
        sureDialog.show();
        sureDialog.setOnClickLisenter(new DialogListener() {
            @Override
            public void OnSureListener() {
                //返回上一级界面
                OrderSureActivity.this.onBackPressed();
            }

            @Override
            public void OnCancelListener() {

            }
        });
    }

    @Override
    public void ToastShow(int state, String message) {
        // Shows the message, opens the order list, and finishes this screen 1500 ms later, so the
        // order list starts before this screen closes.
        MyToast.showLongToast(message);
        IntentUtil.StartActivity(context, MyOrderListActivity.class);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                OrderSureActivity.this.finish();
            }
        }, 1500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned data is read; closing a picker without a
        // result gives null data and keeps the current choices. Each picker screen puts its choice
        // as "obj" inside a "bundle" extra.
        if (data != null) {
            Bundle bundle;
            switch (requestCode) {
                case REQUEST_ADDRESS_CODE:
                    bundle = data.getBundleExtra("bundle");
                    itemAddressListEntity = (ItemAddressListEntity) bundle.getSerializable("obj");
                    resultForAddress();
                    break;
                case REQUEST_PAY_CODE:
                    bundle = data.getBundleExtra("bundle");
                    // A null method clears the field but leaves the label as it was, so submit
                    // will ask for a method again.
                    payMethodEntity = (PayMethodEntity) bundle.getSerializable("obj");
                    //设置支付方式
                    if (payMethodEntity != null)
                        pay_method_tv.setText(payMethodEntity.getTitle());
                    break;
                case REQUEST_COUPON_CODE:
                    bundle = data.getBundleExtra("bundle");
                    // A null coupon clears the label. Either way the total is recomputed, so the
                    // discount is added or removed.
                    itemCouponEntity = (ItemOrderCouponEntity) bundle.getSerializable("obj");
                    if (itemCouponEntity == null) {
                        coupon_method_tv.setText("");
                    } else {
                        coupon_method_tv.setText("- " + getResources().getString(R.string.str_rmb) + DoubleUtil.double2Dot(itemCouponEntity.getMoney()));
                    }
                    computeOrderPrice();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.time_tv://选择送达时间
                // With no parsed delivery days, a tap re-requests the list instead of opening an
                // empty picker; the user taps again once it has been parsed.
                if (dayList.size() == 0 && detailList.size() == 0) {
                    orderSurePresenter.getDeliveryTimeList();
                } else {
                    selectTime();
                }
                break;
            case R.id.address_content_ly://选择地址
            case R.id.add_adrees_bt:
                bundle = new Bundle();
                bundle.putString("from", "OrderSureActivity");
                // The current address id, or an empty string, goes to the address screen together
                // with "from".
                bundle.putString("addr_id", itemAddressListEntity == null ? "" : String.valueOf(itemAddressListEntity.getId()));
                IntentUtil.StartActivityForResult(context, MyAddressActivity.class, REQUEST_ADDRESS_CODE, bundle);
                break;
            case R.id.coupon_method_tv://选择优惠方式
                Bundle bundleCoupon = new Bundle();
                // The full coupon list and the current choice, which may be null, go to the coupon
                // screen.
                bundleCoupon.putSerializable("obj", orderSureEntity.getCouponList());
                bundleCoupon.putSerializable("item", itemCouponEntity);
                IntentUtil.StartActivityForResult(context, SelectCouponActivity.class, REQUEST_COUPON_CODE, bundleCoupon);
                break;
            case R.id.all_paymethod_rl://选择支付方式
                Bundle payBundle = new Bundle();
                // The current choice, null at first; PayMethodActivity pre-checks the entry with
                // the same title.
                payBundle.putSerializable("obj", payMethodEntity);
                IntentUtil.StartActivityForResult(context, PayMethodActivity.class, REQUEST_PAY_CODE, payBundle);
                break;
            case R.id.btn_sure:

                // The checks run in order: address, payment method, then delivery time. Only the
                // first missing item is reported, and the order is placed only when all three are
                // set.
                if (getAddr_id().isEmpty()) {
                    MyToast.showShortToast("请先填写收货地址");
                } else if (payMethodEntity == null) {
                    MyToast.showShortToast("请选择支付方式");
                } else if (getDeliveryTime().isEmpty()) {
                    MyToast.showShortToast("请选择收货时间");
                } else {
                    orderSurePresenter.makeOrder(from);//提交订单
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration made in onCreate.
        super.onDestroy();
        //注销广播接收者
        unregisterReceiver(broadcastReceiver);
    }
}
