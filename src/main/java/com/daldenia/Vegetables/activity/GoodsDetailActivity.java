/*
 * Shows one product and lets the user pick a quantity, add it to the cart, buy it or share it.
 * onCreate reads the product id, and initView binds the views, wires the clicks and asks
 * GoodsDetailPresenterImpl for the data. The product arrives through initData, which stores it in
 * goodsDetailEntity and fills the banner, prices, stock, comments and detail page. The quantity
 * field is held between 1 and the stock by getCount, by the plus and minus buttons and by the
 * keyboard's Done action. Cart and buy actions need a login, otherwise the login screen opens, and
 * the cart badge is refreshed on resume and after an item is added.
 */
package com.daldenia.Vegetables.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.GoodsDetailEvaluateRecycleViewAdapter;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.main.GoodsDetailEntity;
import com.daldenia.Vegetables.http.entity.main.ItemArticleCommentEntity;
import com.daldenia.Vegetables.http.entity.my.ShoppingCartCountEntity;
import com.daldenia.Vegetables.mvp.presenter.GoodsDetailPresenter;
import com.daldenia.Vegetables.mvp.presenter.GoodsDetailPresenterImpl;
import com.daldenia.Vegetables.mvp.view.GoodsDetailView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.daldenia.Vegetables.utils.ViewHelpUtil;
import com.daldenia.Vegetables.utils.WebviewUtil;
import com.daldenia.Vegetables.utils.glide.GlideImageLoader;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.utils.umengShare.model.ShareEntity;
import com.daldenia.Vegetables.widget.dialog.ShareDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends SwipeActivity implements View.OnClickListener, GoodsDetailView {

    private Banner banner;
    private XRefreshView xrefreshview;
    private ImageView share_iv, mMinusIv, mAddIv;
    private TextView
            num_tv,//购物车商品数量
            unit_tv,
            mSalesPriceTv, //销售价格
            market_price_unit_tv,
            mMarketPriceTv, //市场参考价
            mFreeShippingPriceTv, //满多少包邮
            mSalesCountTv, //已销售
            mStockQuantityTv, //剩余库存
            mAddCartTv, //加购物车
            mGoBuyTv, //立即购买
            mNameTv, //商品名
            look_more_tv,
            comment_count_tv;

    private EditText mProductCountEt;
    private WebView webview;
    private RecyclerView evaluate_recyclerview;
    private LinearLayout detail_url_layout, evaluate_layout;
    private GoodsDetailEvaluateRecycleViewAdapter feedbackRecycleViewAdapter;
    private GoodsDetailPresenter goodsDetailPresenter;
    /**
     * Product id taken from the launching intent; the 0 default is overwritten in onCreate.
     */
    private int id = 0; //商品id
    /**
     * Null until initData runs; the quantity, cart, buy and share handlers all read from it.
     */
    private GoodsDetailEntity goodsDetailEntity;
    /**
     * Shared with the evaluation adapter when the adapter is built; the comments themselves arrive
     * later through updateData in initData.
     */
    private ArrayList<ItemArticleCommentEntity> user_feedbackList = new ArrayList<>();
    /**
     * Built lazily on the first share tap and reused afterwards, so its link and title come from
     * the product loaded at that time.
     */
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // The launcher must put a Bundle under the key GoodsDetailActivity holding an int id; if
        // the id key is absent, the read returns 0, the Bundle default.
        id = getIntent().getBundleExtra("GoodsDetailActivity").getInt("id");
        initView();
    }

    @Override
    public void initView() {
        xrefreshview = (XRefreshView) findViewById(R.id.xrefreshview);
        banner = (Banner) findViewById(R.id.banner);
        share_iv = (ImageView) findViewById(R.id.share_iv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        num_tv = (TextView) findViewById(R.id.num_tv);
        unit_tv = (TextView) findViewById(R.id.unit_tv);
        mSalesPriceTv = (TextView) findViewById(R.id.sales_price_tv);
        mMarketPriceTv = (TextView) findViewById(R.id.market_price_tv);
        mFreeShippingPriceTv = (TextView) findViewById(R.id.free_shipping_price_tv);
        mSalesCountTv = (TextView) findViewById(R.id.sales_count_tv);
        mStockQuantityTv = (TextView) findViewById(R.id.stock_quantity_tv);
        mAddCartTv = (TextView) findViewById(R.id.add_cart_tv);
        mGoBuyTv = (TextView) findViewById(R.id.go_buy_tv);
        market_price_unit_tv = (TextView) findViewById(R.id.market_price_unit_tv);
        mProductCountEt = (EditText) findViewById(R.id.product_count);
        mMinusIv = (ImageView) findViewById(R.id.minus_iv);
        mAddIv = (ImageView) findViewById(R.id.add_iv);
        detail_url_layout = (LinearLayout) findViewById(R.id.detail_url_layout);
        evaluate_layout = (LinearLayout) findViewById(R.id.evaluate_layout);
        evaluate_recyclerview = (RecyclerView) findViewById(R.id.evaluate_recyclerview);
        look_more_tv = (TextView) findViewById(R.id.look_more_tv);
        comment_count_tv = (TextView) findViewById(R.id.comment_count_tv);
        webview = (WebView) findViewById(R.id.webview);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("商品详情", false, "");
        share_iv.setVisibility(View.VISIBLE);
        mMinusIv.setOnClickListener(this);
        mAddIv.setOnClickListener(this);
        mAddCartTv.setOnClickListener(this);
        mGoBuyTv.setOnClickListener(this);
        right_iv.setOnClickListener(this);
        look_more_tv.setOnClickListener(this);
        share_iv.setOnClickListener(this);
        // Width and height are both set to the screen width, so the banner is a square spanning
        // the screen.
        ViewHelpUtil.setViewLayoutParams(banner, VegetablesApplication.screenWidth, VegetablesApplication.screenWidth);
        feedbackRecycleViewAdapter = new GoodsDetailEvaluateRecycleViewAdapter(context, user_feedbackList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        evaluate_recyclerview.setLayoutManager(linearLayoutManager);
        evaluate_recyclerview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
        evaluate_recyclerview.setAdapter(feedbackRecycleViewAdapter);
        mProductCountEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled. A valid count returns true, marking the action
                // as consumed, while both correction paths fall through to false so the system's
                // default Done handling still runs. With stock 10, typing 15 resets the text to
                // 10, and typing 0 resets it to 1.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mProductCountEt.clearFocus();
                    String countString = mProductCountEt.getText().toString();
                    // The count is read as a double, so a zero such as "00" is caught here and a
                    // number too long for an int is still compared with the stock.
                    if (countString.isEmpty() || Double.valueOf(countString) == 0) {
                        MyToast.showShortToast("购买数量不能为空或零");
                        mProductCountEt.setText("1");
                    } else {
                        double count = Double.valueOf(countString);
                        if (count <= goodsDetailEntity.getStock_quantity()) {
                            return true;
                        } else {
                            MyToast.showShortToast("已经超过库存!");
                            mProductCountEt.setText(String.valueOf(goodsDetailEntity.getStock_quantity()));
                        }
                    }
                }
                return false;
            }
        });
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setImageResource(R.drawable.icon_goodsdetail_cart);
        // Both flags are false and this activity is the listener; onRefresh and onLoadMore below
        // have empty bodies, so pulling the view triggers nothing.
        RefreshViewUtil.configXRfreshView(xrefreshview, false, false, this);
        goodsDetailPresenter = new GoodsDetailPresenterImpl(this);
        // The loaded product comes back through initData.
        goodsDetailPresenter.requestData(context, id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the badge catches up after the user comes
        // back from another screen; logged-out users skip the request.
        if (UserSharedPreferences.isLogin()) {
            goodsDetailPresenter.getCartCount(context);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.minus_iv:  //数量减
                // getCount first normalises the field, so an empty entry becomes 1. At 1 or below,
                // the field is forced to 1 with a warning; otherwise the count drops by one, e.g.
                // 5 becomes 4.
                int count = getCount();
                if (count <= 1) {
                    mProductCountEt.setText("1");
                    MyToast.showShortToast("客官手下留情");
                } else {
                    mProductCountEt.setText(String.valueOf(count - 1));
                }
                break;
            case R.id.add_iv:  //数量加
                count = getCount();
                // Equality is enough because getCount has already clamped anything above the stock
                // down to it: with stock 10, a field showing 12 becomes 10 and the tap only warns.
                if (count == goodsDetailEntity.getStock_quantity()) {
                    MyToast.showShortToast("库存不足,宝宝心里苦");
                } else {
                    mProductCountEt.setText(String.valueOf(count + 1));
                }
                break;
            case R.id.look_more_tv:
                Bundle bundleEvaluate = new Bundle();
                bundleEvaluate.putInt("articleId", id);
                // The evaluation screen gets the product id as an int under articleId, whereas the
                // order screen below gets it as a String under the same key.
                IntentUtil.StartActivity(context, GoodsEvaluateActivity.class, bundleEvaluate);
                break;
            case R.id.add_cart_tv: //添加到购物车
                // Zero stock is checked before login, so a logged-out user is warned rather than
                // sent to log in.
                if (goodsDetailEntity.getStock_quantity() == 0) {
                    MyToast.showShortToast("暂无该商品库存");
                } else if (UserSharedPreferences.isLogin()) {
                    // The quantity and the product id are both passed as strings.
                    goodsDetailPresenter.addCart(context, String.valueOf(getCount()), String.valueOf(goodsDetailEntity.getId()));
                } else {
                    IntentUtil.StartLoginActivity(context);
                }
                break;
            case R.id.go_buy_tv: //立即购买
                if (goodsDetailEntity.getStock_quantity() == 0) {
                    MyToast.showShortToast("暂无该商品库存");
                } else if (UserSharedPreferences.isLogin()) {
                    // The order screen receives from=GoodsDetail, the product id as a String under
                    // articleId and the quantity as an int under quantity.
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "GoodsDetail");
                    bundle.putString("articleId", String.valueOf(goodsDetailEntity.getId()));
                    bundle.putInt("quantity", getCount());
                    IntentUtil.StartActivity(context, OrderSureActivity.class, bundle);
                } else {
                    IntentUtil.StartLoginActivity(context);
                }
                break;
            case R.id.right_iv: //进入购物车界面
                if (UserSharedPreferences.isLogin()) {
                    // The cart icon also requires a login; a tap while logged out goes to the
                    // login screen.
                    IntentUtil.StartActivity(context, MyCartActivity.class);
                } else {
                    IntentUtil.StartLoginActivity(context);
                }
                break;
            case R.id.share_iv: //分享
                // The first tap builds the share data from the product's id and title; later taps
                // reuse the dialog and only show it if it is not already showing.
                if (shareDialog == null) {
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setUrl("http://app.shop.example/downPage/products/productdetail.html?pId=" + goodsDetailEntity.getId());
                    shareEntity.setTitle(goodsDetailEntity.getTitle());
                    shareEntity.setThumb_local(R.mipmap.ic_launcher);
                    shareDialog = new ShareDialog(this, shareEntity);
                    shareDialog.setCanceledOnTouchOutside(false);
                    shareDialog.show();
                } else {
                    if (!shareDialog.isShowing()) {
                        shareDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    public void initData(Object object) {
        // Keeps the entity for the click handlers and the quantity checks.
        goodsDetailEntity = (GoodsDetailEntity) object;
        List<String> images = new ArrayList<>();
        // Each album entry's thumbnail path becomes one banner image.
        for (int i = 0; i < goodsDetailEntity.getArticle_albums().size(); i++) {
            images.add(goodsDetailEntity.getArticle_albums().get(i).getThumb_path());
        }
        // Banner pages change every 3000 ms and are loaded through GlideImageLoader.
        banner.setImages(images).setImageLoader(new GlideImageLoader()).setDelayTime(3000).start();
        mNameTv.setText(goodsDetailEntity.getTitle());
        // Both prices are prefixed with the str_rmb string resource.
        mSalesPriceTv.setText(getResources().getString(R.string.str_rmb) + String.valueOf(goodsDetailEntity.getSales_price()));
        // Strike-through is added to the paint's other flags, such as anti-aliasing.
        mMarketPriceTv.getPaint().setFlags(mMarketPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加删除线
        mMarketPriceTv.setText(getResources().getString(R.string.str_rmb) + String.valueOf(goodsDetailEntity.getMarket_price()));
        mFreeShippingPriceTv.setText("满" + goodsDetailEntity.getFree_shipping_price() + "元包邮");
        mSalesCountTv.setText(goodsDetailEntity.getSales_quantity() + "件");
        mStockQuantityTv.setText(goodsDetailEntity.getStock_quantity() + "件");
        unit_tv.setText("元/" + goodsDetailEntity.getUnit());
        market_price_unit_tv.setText("元/" + goodsDetailEntity.getUnit());
        // With no stock, the quantity field and the plus and minus buttons are disabled; the
        // add-to-cart and buy taps stay live and are refused in onClick instead.
        if (goodsDetailEntity.getStock_quantity() == 0) {
            mProductCountEt.setEnabled(false);
            mMinusIv.setEnabled(false);
            mAddIv.setEnabled(false);
        }
        // The comments section is shown only when the comment count is positive, and the adapter
        // is then fed the entity's comment list.
        if (goodsDetailEntity.getComment_count() > 0) {
            evaluate_layout.setVisibility(View.VISIBLE);
            comment_count_tv.setText("评价(" + goodsDetailEntity.getComment_count() + ")");
            feedbackRecycleViewAdapter.updateData(goodsDetailEntity.getArticle_comment_list());
        } else {
            evaluate_layout.setVisibility(View.GONE);
        }

        // A null or empty detail string hides the section instead of loading the web view.
        if (goodsDetailEntity.getArticle_details() != null && !goodsDetailEntity.getArticle_details().isEmpty()) {
            detail_url_layout.setVisibility(View.VISIBLE);
            WebviewUtil.contentWebView(goodsDetailEntity.getArticle_details(), webview, context);
        } else {
            detail_url_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void addCartSuccess(Object object, String article_id) {
        // cartIDList in the application class is kept as a set of product ids: the id is appended
        // only if no equal entry exists. For example, with [3, 7], adding 7 leaves the list alone
        // and adding 9 gives [3, 7, 9]. The badge is then refreshed through the presenter.
        if (VegetablesApplication.cartIDList.size() > 0) {
            boolean isHave = false;
            for (int i = 0; i < VegetablesApplication.cartIDList.size(); i++) {
                if (VegetablesApplication.cartIDList.get(i).equals(article_id)) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                VegetablesApplication.cartIDList.add(article_id);
            }
        } else {
            VegetablesApplication.cartIDList.add(article_id);
        }
        goodsDetailPresenter.getCartCount(context);
    }

    //得到购物车数量
    @Override
    public void getShoppingCartCount(Object object) {
        ShoppingCartCountEntity shoppingCartCountEntity = (ShoppingCartCountEntity) object;
        // A zero count hides the badge instead of showing 0.
        if (shoppingCartCountEntity.getShoppingCartCount() == 0) {
            num_tv.setVisibility(View.GONE);
        } else {
            num_tv.setVisibility(View.VISIBLE);
            num_tv.setText(String.valueOf(shoppingCartCountEntity.getShoppingCartCount()));
        }

    }

    @Override
    public int getCount() {
        // Compared as a double, so a number too long for an int is clamped to the stock too.
        if (mProductCountEt.getText().toString().isEmpty()) {
            mProductCountEt.setText("1");
        } else if (Double.valueOf(mProductCountEt.getText().toString()) > goodsDetailEntity.getStock_quantity()) {
            mProductCountEt.setText(String.valueOf(goodsDetailEntity.getStock_quantity()));
        }
        return Integer.valueOf(mProductCountEt.getText().toString());
    }
}
