/*
 * Lists discounted or flash-sale goods, chosen by the "type" the caller passes, with three
 * sortable headers and paged loading. Replies arrive through getDataOnNext, which replaces the
 * stored list, or loadMore, which appends to it. orderNum and pageIndex are the shared request
 * state. changeFilter resets the page and the stored entity and then refetches, while onLoadMore
 * raises the page until the server's page count is reached. goodsListEntity holds the goods shown
 * so far and is null between a sort change and the arrival of that sort's first page.
 */
package com.daldenia.Vegetables.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.SpecialGoodsRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.main.GoodsListEntity;
import com.daldenia.Vegetables.mvp.presenter.SpecialGoodListPresenter;
import com.daldenia.Vegetables.mvp.presenter.SpecialGoodListPresenterImpl;
import com.daldenia.Vegetables.mvp.view.SpecialGoodsListView;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;

import java.util.ArrayList;

/**
 * 特价商品 /  秒杀商品
 */
public class SpecialGoodsListActivity extends SwipeActivity implements SpecialGoodsListView, View.OnClickListener {

    private RelativeLayout empty_layout,comprehensive_rl,sort_price_rl,sort_sales_volume_rl;
    private TextView comprehensive_tv,sort_price_tv,sort_sales_volume_tv;
    private RecyclerView recyclerview_goods;
    private XRefreshView xrefreshview;
    private SpecialGoodsRecycleViewAdapter goodsRecycleViewAdapter;
    /**
     * Green arrows mark the active price direction; grey ones mark a price sort that is no longer
     * active.
     */
    private Drawable drawableGreenUp,drawableGreenDown,drawableUpGrey,drawableDownGrey;
    private GoodsListEntity goodsListEntity;
    /**
     * Page last requested, counted from 1.
     */
    private int pageIndex =1;
    /**
     * Sort code sent with each request: "1" comprehensive, "2" price rising, "3" price falling,
     * "4" sales volume.
     */
    private String orderNum ="1";
    private String type ="";
    private SpecialGoodListPresenter goodListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // The caller must supply "type" in a bundle under "SpecialGoodsListActivity"; "1" gives
        // the discounted title and any other value gives the flash-sale title.
        type = getIntent().getBundleExtra("SpecialGoodsListActivity").getString("type");
        initView();
    }

    @Override
    public void initView() {
        empty_layout = (RelativeLayout) findViewById(R.id.empty_layout);
        comprehensive_rl = (RelativeLayout) findViewById(R.id.comprehensive_rl);
        comprehensive_tv = (TextView) findViewById(R.id.comprehensive_tv);
        sort_price_rl = (RelativeLayout) findViewById(R.id.sort_price_rl);
        sort_sales_volume_rl = (RelativeLayout) findViewById(R.id.sort_sales_volume_rl);
        sort_price_tv = (TextView) findViewById(R.id.sort_price_tv);
        sort_sales_volume_tv = (TextView) findViewById(R.id.sort_sales_volume_tv);
        recyclerview_goods = (RecyclerView) findViewById(R.id.recyclerview_goods);
        xrefreshview = (XRefreshView) findViewById(R.id.xrefreshview);

        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);

        if (type.equals("1")){
            initToolBar("特价商品", false, "");
        }else{
            initToolBar("秒杀商品", false, "");
        }

        comprehensive_rl.setOnClickListener(this);
        sort_price_rl.setOnClickListener(this);
        sort_sales_volume_rl.setOnClickListener(this);

        RefreshViewUtil.configXRfreshView(xrefreshview, false, true, this);

        // Starts empty; goods arrive through getDataOnNext.
        goodsRecycleViewAdapter = new SpecialGoodsRecycleViewAdapter(context, this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_goods.setLayoutManager(linearLayoutManager);
        recyclerview_goods.addItemDecoration(new DividerLinearItemDecoration(context, RecyclerView.VERTICAL, R.drawable.line_black));
        recyclerview_goods.setAdapter(goodsRecycleViewAdapter);

        drawableGreenUp = getResources().getDrawable(R.drawable.icon_filter_up_green);
        // Bounds are set because setCompoundDrawables draws a drawable only within bounds it has
        // been given; here they are the drawable's minimum size.
        drawableGreenUp.setBounds(0, 0, drawableGreenUp.getMinimumWidth(), drawableGreenUp.getMinimumHeight());
        drawableGreenDown = getResources().getDrawable(R.drawable.icon_filter_down_green);
        drawableGreenDown.setBounds(0, 0, drawableGreenDown.getMinimumWidth(), drawableGreenDown.getMinimumHeight());
        drawableUpGrey = getResources().getDrawable(R.drawable.icon_filter_up_grey);
        drawableUpGrey.setBounds(0, 0, drawableUpGrey.getMinimumWidth(), drawableUpGrey.getMinimumHeight());
        drawableDownGrey = getResources().getDrawable(R.drawable.icon_filter_down_grey);
        drawableDownGrey.setBounds(0, 0, drawableDownGrey.getMinimumWidth(), drawableDownGrey.getMinimumHeight());

        goodListPresenter = new SpecialGoodListPresenterImpl(this, this);
        // First request: comprehensive sort, page 1.
        goodListPresenter.getGoodsList(context,type, orderNum,pageIndex);
    }

    @Override
    public void getDataOnNext(Object object) {
        goodsListEntity = (GoodsListEntity) object;
        // A null or empty list shows the empty layout instead of the list. The entity is stored
        // either way, so changeFilter and onLoadMore see it.
        if (goodsListEntity.getArticle_list() == null || goodsListEntity.getArticle_list().size() == 0) {
            emptyLayoutShow(true);
        } else {
            emptyLayoutShow(false);
            goodsRecycleViewAdapter.updateState(goodsListEntity.getArticle_list());
        }
    }

    @Override
    public void loadMore(Object object) {
        // Needs goodsListEntity from a first page, because the new page's goods are appended to
        // that entity's list.
        GoodsListEntity freshEntity = (GoodsListEntity) object;
        // The adapter holds its own copy, so the grown list is handed to it again.
        goodsListEntity.getArticle_list().addAll(freshEntity.getArticle_list());
        goodsRecycleViewAdapter.updateState(goodsListEntity.getArticle_list());
    }

    @Override
    public String getOrderNum() {
        // Gives the presenter the current sort code.
        return orderNum;
    }

    @Override
    public void addCart(String goodsId) {
        goodListPresenter.addCart(goodsId);
    }

    @Override
    public void changeFilter(int position) {
        // With nothing loaded, a toast is shown and the sort stays as it is.
        if (goodsListEntity == null || goodsListEntity.getArticle_list() == null || goodsListEntity.getArticle_list().size() == 0) {
            MyToast.showShortToast("暂无商品列表");
            return;
        }

        if (position == 1){
            //如果是综合排序 直接 结束  orderNum=1
            if (orderNum.equals("1")){
                return;
            }

            // Leaving a price sort greys the price arrow but keeps its last direction, so "2"
            // leaves a grey up arrow and "3" a grey down arrow.
            if (orderNum.equals("2")){//升序
                orderNum = "1";
                sort_price_tv.setCompoundDrawables(drawableUpGrey,null,null,null);
            }else if (orderNum.equals("3")){//降序
                orderNum = "1";
                sort_price_tv.setCompoundDrawables(drawableDownGrey,null,null,null);
            }else if (orderNum.equals("4")){//销量
                orderNum = "1";
            }
            // The active header turns red and the other two take the plain title colour.
            comprehensive_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
            sort_price_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
            sort_sales_volume_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
        }else if (position == 2){
            //如果是升序  则 orderNum=3
            if (orderNum.equals("1") || orderNum.equals("3") || orderNum.equals("4")) {
                // Price toggles: from any other sort it starts rising, and each further tap flips
                // between rising and falling, e.g. "1" to "2" to "3" to "2". There is no early
                // return here, so every tap refetches.
                orderNum = "2";
                sort_price_tv.setCompoundDrawables(drawableGreenUp,null,null,null);
            } else if (orderNum.equals("2")) {
                orderNum = "3";
                sort_price_tv.setCompoundDrawables(drawableGreenDown,null,null,null);
            }
            comprehensive_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
            sort_price_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
            sort_sales_volume_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
        }else if (position == 3){
            // Tapping the active sales header again does nothing, as with the comprehensive
            // header.
            if (orderNum.equals("4")){
                return;
            }

            if (orderNum.equals("2")){//升序
                orderNum = "4";
                sort_price_tv.setCompoundDrawables(drawableUpGrey,null,null,null);
            }else if (orderNum.equals("3")){//降序
                orderNum = "4";
                sort_price_tv.setCompoundDrawables(drawableDownGrey,null,null,null);
            }else if (orderNum.equals("1")){//综合
                orderNum = "4";
            }
            comprehensive_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
            sort_price_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
            sort_sales_volume_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
        }

        // Any real change restarts from page 1 and drops the old entity, so onLoadMore does
        // nothing until the new first page arrives.
        pageIndex = 1;
        goodsListEntity = null;
        ((SpecialGoodListPresenterImpl) goodListPresenter).setLoadMore(false);//切换其他 orderNum 重新加载不用累加 必须执行此操作
        goodListPresenter.getGoodsList(context,type, orderNum,pageIndex);
        // Clears an earlier end-of-list state so paging works again for the new sort.
        xrefreshview.setLoadComplete(false);
    }

    @Override
    public void emptyLayoutShow(boolean isShow) {
        // Exactly one of the empty layout and the list is visible at a time.
        if (isShow) {
            empty_layout.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each header to changeFilter's position 1, 2 or 3.
        switch (v.getId()){
            case R.id.comprehensive_rl:
                changeFilter(1);
                break;
            case R.id.sort_price_rl:
                changeFilter(2);
                break;
            case R.id.sort_sales_volume_rl:
                changeFilter(3);
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Nothing to add to while the first page of the current sort is still on its way.
        if (goodsListEntity == null) {
            return;
        }
        // Example: with 3 pages and pageIndex 1, two pulls request pages 2 and 3, and the third
        // pull finds 3 <= 3 and marks loading complete.
        if (goodsListEntity.getPages() <= pageIndex) {
            xrefreshview.setLoadComplete(true);
        } else {
            ((SpecialGoodListPresenterImpl) goodListPresenter).setLoadMore(true);
            // Pre-increment: the request carries the next page number, and pageIndex names that
            // page from now on.
            goodListPresenter.getGoodsList(context,type, orderNum, ++pageIndex);
        }
    }
}
