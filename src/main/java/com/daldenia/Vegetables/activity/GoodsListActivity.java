/*
 * Shows a two-column grid of goods for one category, with three sort buttons, pull-to-refresh and
 * pull-up paging. The category id and title come from the launching intent, and initView builds
 * the views and requests page 1 in the default order. orderNum holds the sort code sent with each
 * request; changeFilter moves it between codes, recolours the buttons and swaps the price arrow,
 * then asks for page 1 again. Page-1 results replace goodsListEntity through getDataOnNext, and
 * further pages are appended to its list through loadMore. Every page-1 request clears the
 * presenter's load-more flag, and only onLoadMore sets it.
 */
package com.daldenia.Vegetables.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.GoodsRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.main.GoodsListEntity;
import com.daldenia.Vegetables.mvp.presenter.GoodListPresenter;
import com.daldenia.Vegetables.mvp.presenter.GoodListPresenterImpl;
import com.daldenia.Vegetables.mvp.view.GoodsListView;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerGridDecoration;

import java.util.ArrayList;

/**
 * @des 商品列表
 */
public class GoodsListActivity extends SwipeActivity implements GoodsListView,View.OnClickListener{
    private XRefreshView xrefreshview;
    private RecyclerView recyclerview_goods;
    private GoodsRecycleViewAdapter goodsRecycleViewAdapter;
    private RelativeLayout comprehensive_rl;//综合排序
    private RelativeLayout sort_sales_volume_rl;//销量排序
    private RelativeLayout sort_price_rl;//价格排序
    private TextView comprehensive_tv;//综合排序文字
    private TextView sort_price_tv;//价格排序文字
    private TextView sort_sales_volume_tv;//销量排序文字
    private GoodListPresenter goodListPresenter;
    private GoodsListEntity goodsListEntity;
    private int pageIndex = 1;//页数
    private String orderNum = "1";//默认1 综合排序  2、3 价格排序 4销量
    private String category_id = "";//分类id
    private String category_title = "";//类型名称
    /**
     * Price-arrow icons: green marks the active price sort in its direction, and grey keeps the
     * last direction once another sort is chosen.
     */
    private Drawable drawableGreenUp;
    private Drawable drawableGreenDown;
    private Drawable drawableUpGrey;
    private Drawable drawableDownGrey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // The intent must carry a bundle under the key GoodsListActivity holding category_id and
        // category_title; the title becomes the toolbar text.
        Bundle bundle = this.getIntent().getBundleExtra("GoodsListActivity");
        category_id = bundle.getString("category_id");//分类id
        category_title = bundle.getString("category_title");//类型名称
        initView();
    }
    /**
     * 初始化View
     */
    @Override
    public void initView() {
        comprehensive_rl= (RelativeLayout) findViewById(R.id.comprehensive_rl);
        sort_sales_volume_rl= (RelativeLayout) findViewById(R.id.sort_sales_volume_rl);
        sort_price_rl= (RelativeLayout) findViewById(R.id.sort_price_rl);
        comprehensive_tv= (TextView) findViewById(R.id.comprehensive_tv);
        sort_price_tv= (TextView) findViewById(R.id.sort_price_tv);
        sort_sales_volume_tv= (TextView) findViewById(R.id.sort_sales_volume_tv);
        recyclerview_goods= (RecyclerView) findViewById(R.id.recyclerview_goods);
        xrefreshview = (XRefreshView) findViewById(R.id.xrefreshview);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar(category_title, false, "");
        comprehensive_rl.setOnClickListener(this);
        sort_price_rl.setOnClickListener(this);
        sort_sales_volume_rl.setOnClickListener(this);
        RefreshViewUtil.configXRfreshView(xrefreshview, true, true,this);
        // The adapter starts empty; getDataOnNext fills it once the first page arrives.
        goodsRecycleViewAdapter = new GoodsRecycleViewAdapter(context, new ArrayList<>());
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview_goods.setLayoutManager(gridLayoutManager);
        recyclerview_goods.addItemDecoration(new DividerGridDecoration(context));
        recyclerview_goods.setAdapter(goodsRecycleViewAdapter);
        drawableGreenUp = getResources().getDrawable(R.drawable.icon_filter_up_green);
        // setCompoundDrawables draws a drawable at its own bounds, so each icon gets its minimum
        // size here; without bounds it would have no size and not appear.
        drawableGreenUp.setBounds(0,0,drawableGreenUp.getMinimumWidth(),drawableGreenUp.getMinimumHeight());
        drawableGreenDown = getResources().getDrawable(R.drawable.icon_filter_down_green);
        drawableGreenDown.setBounds(0,0,drawableGreenDown.getMinimumWidth(),drawableGreenDown.getMinimumHeight());
        drawableUpGrey = getResources().getDrawable(R.drawable.icon_filter_up_grey);
        drawableUpGrey.setBounds(0,0,drawableUpGrey.getMinimumWidth(),drawableUpGrey.getMinimumHeight());
        drawableDownGrey = getResources().getDrawable(R.drawable.icon_filter_down_grey);
        drawableDownGrey.setBounds(0,0,drawableDownGrey.getMinimumWidth(),drawableDownGrey.getMinimumHeight());
        goodListPresenter=new GoodListPresenterImpl(this, this);
        // The first request uses page 1 and the default code 1; the empty string is passed the
        // same way in every request made here.
        goodListPresenter.getGoodsList(context, category_id, "", orderNum, pageIndex);

    }
    /**
     * 获取数据的方法
     * @param o
     */
    @Override
    public void getDataOnNext(Object o) {
        // Replaces the held entity, so whatever list was shown before a refresh or sort change is
        // dropped.
        goodsListEntity= (GoodsListEntity) o;
        goodsRecycleViewAdapter.updateState(goodsListEntity.getArticle_list());
    }

    /**
     * 加载更多
     * @param o
     */
    @Override
    public void loadMore(Object o) {
        GoodsListEntity goodsListEntity=(GoodsListEntity) o;
        // Appends to the list inside the held page-1 entity and pushes the grown list to the
        // adapter; this relies on goodsListEntity having been set by an earlier first page.
        this.goodsListEntity.getArticle_list().addAll(goodsListEntity.getArticle_list());
        goodsRecycleViewAdapter.updateState(this.goodsListEntity.getArticle_list());
    }

    /**
     * 获取排序名称
     */
    @Override
    public String getOrderNum() {
        return orderNum;
    }
    /**
     * 切换排序方式
     * @param type 1 综合排序 2 价格排序 3 销量排序
     */
    @Override
    public void changeFilter(int type) {
        // Sorting is refused while no list is held, including the gap after a previous change
        // cleared goodsListEntity and before the new page 1 arrives.
        if(goodsListEntity==null||goodsListEntity.getArticle_list().size()==0){
            MyToast.showShortToast("暂无商品列表");
            return;
        }
        // Composite sort: a tap while already on code 1 does nothing; otherwise the code becomes
        // 1, and coming from a price code the arrow is greyed in its last direction.
        if (type == 1){
            //综合排序
            if (orderNum.equals("1")) return ;
            if (orderNum.equals("2")){
                orderNum = "1";
                sort_price_tv.setCompoundDrawables(drawableDownGrey,null,null,null);
            }else if (orderNum.equals("3")){
                orderNum = "1";
                sort_price_tv.setCompoundDrawables(drawableUpGrey,null,null,null);
            }else if (orderNum.equals("4")){
                orderNum = "1";
            }
            // Red marks the active sort label; the other two go back to the title colour.
            comprehensive_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
            sort_price_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
            sort_sales_volume_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
        } else if (type == 2){
            //价格排序
            if (orderNum.equals("1") || orderNum.equals("3") || orderNum.equals("4")){
                orderNum = "2";
                sort_price_tv.setCompoundDrawables(drawableGreenDown,null,null,null);
            }else if (orderNum.equals("2")){
                orderNum = "3";
                sort_price_tv.setCompoundDrawables(drawableGreenUp,null,null,null);
            }
            comprehensive_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
            sort_price_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
            sort_sales_volume_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
        } else if (type == 3){
            //销量排序
            if (orderNum.equals("4")) return;
            if (orderNum.equals("2")){
                orderNum = "4";
                sort_price_tv.setCompoundDrawables(drawableDownGrey,null,null,null);
            }else if (orderNum.equals("3")){
                orderNum = "4";
                sort_price_tv.setCompoundDrawables(drawableUpGrey,null,null,null);
            }else if (orderNum.equals("1")){
                orderNum = "4";
            }
            comprehensive_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
            sort_price_tv.setTextColor(ContextCompat.getColor(context, R.color.goods_title_color));
            sort_sales_volume_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
        }
        // Any change starts over at page 1 with the held entity cleared and load-more off, and the
        // end-of-list state is reset so the new order can page.
        pageIndex=1;
        goodsListEntity=null;
        ((GoodListPresenterImpl)goodListPresenter).setLoadMore(false);
        goodListPresenter.getGoodsList(context, category_id, "", orderNum, pageIndex);
        xrefreshview.setLoadComplete(false);
    }

    /**
     * 点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The sales button passes 3 and the price button passes 2, matching the types changeFilter
        // tests.
        switch (view.getId()) {
            case R.id.comprehensive_rl:
                changeFilter(1);
                break;
            case R.id.sort_sales_volume_rl:
                changeFilter(3);
                break;
            case R.id.sort_price_rl:
                changeFilter(2);
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh keeps the current sort code and reloads from page 1.
        pageIndex=1;
        goodsListEntity=null;
        // The end-of-list state is reset so the refreshed list can page again.
        xrefreshview.setLoadComplete(false);
        ((GoodListPresenterImpl)goodListPresenter).setLoadMore(false);
        goodListPresenter.getGoodsList(context, category_id, "", orderNum, pageIndex);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Nothing to add to while the first page is still on its way.
        if (this.goodsListEntity == null) return;
        // Compares the current page with the server's page count. With 3 pages: at page 1 the
        // pre-increment requests page 2 and stores 2, then page 3 follows, and at 3 the check
        // holds and the view is marked complete.
        if (this.goodsListEntity.getPages() <= this.pageIndex) {
            xrefreshview.setLoadComplete(true);
        } else {
            ((GoodListPresenterImpl)goodListPresenter).setLoadMore(true);
            goodListPresenter.getGoodsList(context, category_id, "", orderNum, ++pageIndex);
        }
    }

}
