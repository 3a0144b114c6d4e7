/*
 * Searches goods by keyword and shows the results in a paged list that can be sorted three ways.
 * Each search can start from the keyboard's search action or from the search button, and each sort
 * change, resets pageIndex to 1, clears the presenter's load-more flag, requests page 1 and
 * reopens loading. getDataOnNext then replaces goodsListEntity and the list, or shows the empty
 * layout. onLoadMore asks for the next page, with the flag set, until pageIndex reaches the page
 * count, and loadMore appends that page to the held list. orderNum holds the current sort and is
 * exposed through getOrderNum, along with the keyword through getKeywords.
 */
package com.daldenia.Vegetables.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.SearchGoodsRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.main.GoodsListEntity;
import com.daldenia.Vegetables.mvp.presenter.SearchGoodsPresenter;
import com.daldenia.Vegetables.mvp.presenter.SearchGoodsPresenterImpl;
import com.daldenia.Vegetables.mvp.view.SearchView;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;

import java.util.ArrayList;

public class SearchActivity extends SwipeActivity implements SearchView, View.OnClickListener {

    private RelativeLayout back_rl, empty_layout;
    private RecyclerView recyclerview_goods;
    private XRefreshView xrefreshview;
    private RelativeLayout comprehensive_rl, sort_price_rl, sort_sales_volume_rl;
    private TextView comprehensive_tv, sort_price_tv, sort_sales_volume_tv, search_tv;
    private EditText search_et;
    /**
     * Page last requested: 1 after any new search or sort change, and raised by onLoadMore before
     * each next-page request.
     */
    private int pageIndex = 1;
    /**
     * The first page's result with every later page appended to its list; null before the first
     * result and between a sort change and its answer, which makes onLoadMore stop and
     * changeFilter refuse.
     */
    private GoodsListEntity goodsListEntity;
    private SearchGoodsPresenter searchGoodsPresenter;
    private SearchGoodsRecycleViewAdapter goodsRecycleViewAdapter;
    /**
     * Arrows for the price tab: green marks price as the active sort, grey an inactive one, and up
     * or down keeps the last price direction.
     */
    private Drawable drawableGreenUp, drawableUpGrey, drawableDownGrey, drawableGreenDown;
    /**
     * Sort state: "1" comprehensive, "2" price with the green down arrow, "3" price with the green
     * up arrow, "4" sales volume; it starts at "1".
     */
    private String orderNum = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();

    }

    @Override
    public void initView() {
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        empty_layout = (RelativeLayout) findViewById(R.id.empty_layout);
        comprehensive_rl = (RelativeLayout) findViewById(R.id.comprehensive_rl);
        sort_price_rl = (RelativeLayout) findViewById(R.id.sort_price_rl);
        sort_sales_volume_rl = (RelativeLayout) findViewById(R.id.sort_sales_volume_rl);
        search_et = (EditText) findViewById(R.id.search_et);
        search_tv = (TextView) findViewById(R.id.search_tv);
        comprehensive_tv = (TextView) findViewById(R.id.comprehensive_tv);
        sort_price_tv = (TextView) findViewById(R.id.sort_price_tv);
        sort_sales_volume_tv = (TextView) findViewById(R.id.sort_sales_volume_tv);
        recyclerview_goods = (RecyclerView) findViewById(R.id.recyclerview_goods);
        xrefreshview = (XRefreshView) findViewById(R.id.xrefreshview);
        back_rl.setOnClickListener(this);
        search_tv.setOnClickListener(this);
        comprehensive_rl.setOnClickListener(this);
        sort_price_rl.setOnClickListener(this);
        sort_sales_volume_rl.setOnClickListener(this);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only when a search was started, so other editor actions and a
                // search with an empty keyword are left to the default handling.
                boolean search = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (getKeywords().isEmpty()) {
                        MyToast.showShortToast("请输入搜索词");
                    } else {
                        pageIndex = 1;
                        ((SearchGoodsPresenterImpl) searchGoodsPresenter).setLoadMore(false);
                        searchGoodsPresenter.getSearchArticleList(pageIndex);
                        // A new search may have more pages than the last one had.
                        xrefreshview.setLoadComplete(false);
                        search = true;
                    }
                }
                return search;
            }
        });
        RefreshViewUtil.configXRfreshView(xrefreshview, false, true, this);
        goodsRecycleViewAdapter = new SearchGoodsRecycleViewAdapter(context, this, new ArrayList<>());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_goods.setLayoutManager(mLayoutManager);
        recyclerview_goods.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
        recyclerview_goods.setAdapter(goodsRecycleViewAdapter);
        // Bounds are set here because setCompoundDrawables draws each drawable at its own bounds;
        // without them the arrows would have zero size.
        drawableGreenUp = getResources().getDrawable(R.drawable.icon_filter_up_green);
        drawableGreenUp.setBounds(0, 0, drawableGreenUp.getMinimumWidth(), drawableGreenUp.getMinimumHeight());
        drawableGreenDown = getResources().getDrawable(R.drawable.icon_filter_down_green);
        drawableGreenDown.setBounds(0, 0, drawableGreenDown.getMinimumWidth(), drawableGreenDown.getMinimumHeight());
        drawableUpGrey = getResources().getDrawable(R.drawable.icon_filter_up_grey);
        drawableUpGrey.setBounds(0, 0, drawableUpGrey.getMinimumWidth(), drawableUpGrey.getMinimumHeight());
        drawableDownGrey = getResources().getDrawable(R.drawable.icon_filter_down_grey);
        drawableDownGrey.setBounds(0, 0, drawableDownGrey.getMinimumWidth(), drawableDownGrey.getMinimumHeight());
        // No request goes out when the screen opens; the first one waits for a search.
        searchGoodsPresenter = new SearchGoodsPresenterImpl(this, this);
    }

    @Override
    public void getDataOnNext(Object enty) {
        goodsListEntity = (GoodsListEntity) enty;
        // A missing or empty list shows the empty layout in place of the list; a non-empty one
        // replaces the adapter's whole contents.
        if (goodsListEntity.getArticle_list() == null || goodsListEntity.getArticle_list().size() == 0) {
            emptyLayoutShow(true);
        } else {
            emptyLayoutShow(false);
            goodsRecycleViewAdapter.updateState(goodsListEntity.getArticle_list());
        }
    }

    @Override
    public void loadMore(Object entity) {
        GoodsListEntity mGoodsListEntity = (GoodsListEntity) entity;
        // The new page is appended to the list held by goodsListEntity and the whole list is
        // handed to the adapter again, so pages build up in goodsListEntity.
        goodsListEntity.getArticle_list().addAll(mGoodsListEntity.getArticle_list());
        goodsRecycleViewAdapter.updateState(goodsListEntity.getArticle_list());
    }

    @Override
    public String getKeywords() {
        return search_et.getText().toString();
    }

    @Override
    public String getOrderNum() {
        return orderNum;
    }

    @Override
    public void changeFilter(int num) {
        // Sorting needs results on screen; with none, only a toast is shown and orderNum stays as
        // it was.
        if (goodsListEntity == null || goodsListEntity.getArticle_list() == null || goodsListEntity.getArticle_list().size() == 0) {
            MyToast.showShortToast("暂无商品列表");
        } else {
            // Choosing comprehensive while it is active returns without a request; leaving price
            // turns its arrow grey in the direction it had.
            if (num == 1) {
                if (orderNum.equals("1")) {
                    return;
                } else if (orderNum.equals("2")) {
                    orderNum = "1";
                    sort_price_tv.setCompoundDrawables(drawableDownGrey, null, null, null);
                } else if (orderNum.equals("3")) {
                    orderNum = "1";
                    sort_price_tv.setCompoundDrawables(drawableUpGrey, null, null, null);
                } else if (orderNum.equals("4")) {
                    orderNum = "1";
                }
                comprehensive_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
                sort_price_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
                sort_sales_volume_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
            } else if (num == 2) {
                if (orderNum.equals("1") || orderNum.equals("3") || orderNum.equals("4")) {
                    orderNum = "2";
                    sort_price_tv.setCompoundDrawables(drawableGreenDown, null, null, null);
                } else if (orderNum.equals("2")) {
                    orderNum = "3";
                    sort_price_tv.setCompoundDrawables(drawableGreenUp, null, null, null);
                }
                comprehensive_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
                sort_price_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
                sort_sales_volume_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
            } else if (num == 3) {
                // Sales volume mirrors comprehensive: reselecting it returns early, and leaving
                // price greys its arrow.
                if (orderNum.equals("4")) {
                    return;
                } else if (orderNum.equals("2")) {
                    orderNum = "4";
                    sort_price_tv.setCompoundDrawables(drawableDownGrey, null, null, null);
                } else if (orderNum.equals("3")) {
                    orderNum = "4";
                    sort_price_tv.setCompoundDrawables(drawableUpGrey, null, null, null);
                } else if (orderNum.equals("1")) {
                    orderNum = "4";
                }
                comprehensive_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
                sort_price_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
                sort_sales_volume_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
            // Every real sort change restarts at page 1; nulling goodsListEntity makes a load-more
            // that comes before the new answer end loading instead of appending to the old list.
            pageIndex = 1;
            goodsListEntity = null;
            ((SearchGoodsPresenterImpl) searchGoodsPresenter).setLoadMore(false);
            searchGoodsPresenter.getSearchArticleList(pageIndex);
            xrefreshview.setLoadComplete(false);
        }

    }

    @Override
    public void addCart(String goodsId) {
        // Passes the id straight to the presenter; this activity keeps no cart state of its own.
        searchGoodsPresenter.addCart(goodsId);
    }

    @Override
    public void emptyLayoutShow(boolean isShow) {
        // Each call shows exactly one of the empty layout and the refresh view.
        if (isShow) {
            empty_layout.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // With no result yet, or a sort change still waiting for its answer, there is nothing to
        // page, so loading is marked complete.
        if (goodsListEntity == null) {
            xrefreshview.setLoadComplete(true);
            return;
        }
        // Example: with pages = 3 and pageIndex = 1, the requests go out for pages 2 and 3; when
        // pageIndex is 3, loading stops.
        if (goodsListEntity.getPages() > pageIndex) {
            ((SearchGoodsPresenterImpl) searchGoodsPresenter).setLoadMore(true);
            searchGoodsPresenter.getSearchArticleList(++pageIndex);
        } else {
            xrefreshview.setLoadComplete(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                this.onBackPressed();
                break;
            case R.id.search_tv:
                // Like the IME action, this path keeps the current sort and turns load-more back
                // on.
                if (getKeywords().isEmpty()) {
                    MyToast.showShortToast("请输入商品名称");
                    break;
                }
                pageIndex = 1;
                ((SearchGoodsPresenterImpl) searchGoodsPresenter).setLoadMore(false);
                searchGoodsPresenter.getSearchArticleList(pageIndex);
                xrefreshview.setLoadComplete(false);
                break;
            // The three tabs map to 1, 2 and 3 in changeFilter: comprehensive, price and sales
            // volume.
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
}
