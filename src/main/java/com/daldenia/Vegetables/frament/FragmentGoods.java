/*
 * Shows a goods catalogue: a scrollable tab row of top categories, a side list of child
 * categories, and a paged goods list with promotion, price and sales-volume controls. The
 * presenter first loads categories (onActivityCreated), and setVategory builds the tabs from them,
 * marks a default category and requests page 1 of its first child. Filter and paging state in
 * orderNum, child_special_type, pageIndex, checkCategoryPosition and itemGoodsChildCategoryEntity
 * is shared by the tab, child, click, refresh and load-more handlers, and each of them passes that
 * state to getGoodsList. Results arrive in setGoodsListView, which replaces the list adapter, or
 * in loadMoreGoodsListView, which appends to it.
 */
package com.daldenia.Vegetables.frament;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.MessageActivity;
import com.daldenia.Vegetables.activity.SearchActivity;
import com.daldenia.Vegetables.activity.ServiceActivity;
import com.daldenia.Vegetables.adapter.FragmentGoodsRecycleViewAdapter;
import com.daldenia.Vegetables.adapter.GoodsTypeRecycleViewAdapter;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.main.GoodsCategoryEntity;
import com.daldenia.Vegetables.http.entity.main.GoodsListEntity;
import com.daldenia.Vegetables.http.entity.main.ItemCategoryEntity;
import com.daldenia.Vegetables.http.entity.main.ItemGoodsChildCategoryEntity;
import com.daldenia.Vegetables.mvp.presenter.FragmentGoodsPresenter;
import com.daldenia.Vegetables.mvp.presenter.FragmentGoodsPresenterImpl;
import com.daldenia.Vegetables.mvp.view.FragmentGoodsView;
import com.daldenia.Vegetables.mvp.view.MainActivityView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.widget.dialog.DialogGoodsType;

import java.util.List;

public class FragmentGoods extends Fragment implements FragmentGoodsView, View.OnClickListener{

    /**
     * Left list holds the selected tab's child categories; right list holds the goods of the
     * chosen child.
     */
    private RecyclerView mTypeRecyclerview,
            mGoodsRecyclerview;
    private FragmentGoodsPresenter fragmentGoodsPresenter;
    private GoodsTypeRecycleViewAdapter goodsTypeRecycleViewAdapter;
    private FragmentGoodsRecycleViewAdapter goodsRecycleViewAdapter;
    /**
     * Set by setVategory; getChildCategoryList and every child-category handler read it, so they
     * need categories to have loaded first.
     */
    private GoodsCategoryEntity goodsCategoryEntity;
    /**
     * Child category whose goods were last requested; null until the first request, which
     * onLoadMore checks for.
     */
    private ItemGoodsChildCategoryEntity itemGoodsChildCategoryEntity;
    /**
     * Current goods result; set to null by onRefresh and changeOperation so that onLoadMore does
     * nothing until the first page of the new filter arrives.
     */
    private GoodsListEntity goodsListEntity;
    /**
     * checkCategoryPosition indexes the category list of the selected tab; pageIndex is the
     * 1-based page last requested.
     */
    private int checkCategoryPosition = 0,  //记录选中的就商品种类
                pageIndex = 1;
    private MainActivityView mainActivityView;
    private XRefreshView xRefreshView;
    private TextView mSortPriceTv, mSortSalesVolumeTv;
    /**
     * Sort arrows for the price control, prepared once in onCreate and swapped by changeOperation
     * and initOperation.
     */
    private Drawable drawableGreenUp, drawableGreenDown, drawableUpGrey, drawableDwonGrey;
    private RelativeLayout mSearchRl;
    private TabLayout tl_tab;
    private LinearLayout operation_layout;
    private RelativeLayout sort_sales_volume_rl, sort_price_rl, sales_romotion_rl, empty_layout;
    private TextView sales_romotion_tv;
    private ImageView service_iv, message_iv;
    private String orderNum = "1",  //1默认 2 由低到高 3 由高到低  4 销售量排序
            child_special_type = "0";   //0 默认  1 促销
    private int operationType = 0;

    /**
     * The activity view is kept by the new instance. setVategory, manualRefresh and the tab setup
     * dereference it; a tab the system re-creates with its screen takes its host in onCreate.
     */
    public static FragmentGoods getInstance(MainActivityView activityView){
        FragmentGoods  fragmentGoods = new FragmentGoods();
        fragmentGoods.mainActivityView = activityView;
        return  fragmentGoods;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // initView runs before returning so the view fields are set before any later callback uses
        // them.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_goods, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mainActivityView == null)
            mainActivityView = (MainActivityView) getActivity();
        // The presenter gets this fragment as its view and reports results back through the
        // FragmentGoodsView methods below.
        fragmentGoodsPresenter = new FragmentGoodsPresenterImpl(getActivity(), this);

        // Bounds are set here because setCompoundDrawables draws a drawable at its bounds; with no
        // bounds the arrow would not show.
        drawableGreenUp = getResources().getDrawable(R.drawable.icon_filter_up_green);
        drawableGreenUp.setBounds(0,0, drawableGreenUp.getMinimumWidth(), drawableGreenUp.getMinimumHeight());
        drawableGreenDown = getResources().getDrawable(R.drawable.icon_filter_down_green);
        drawableGreenDown.setBounds(0,0, drawableGreenDown.getMinimumWidth(), drawableGreenDown.getMinimumHeight());
        drawableUpGrey = getResources().getDrawable(R.drawable.icon_filter_up_grey);
        drawableUpGrey.setBounds(0,0, drawableUpGrey.getMinimumWidth(), drawableUpGrey.getMinimumHeight());
        drawableDwonGrey = getResources().getDrawable(R.drawable.icon_filter_down_grey);
        drawableDwonGrey.setBounds(0,0, drawableDwonGrey.getMinimumWidth(), drawableDwonGrey.getMinimumHeight());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The category request starts only after onCreateView, so tl_tab and the lists exist when
        // setVategory fills them.
        fragmentGoodsPresenter.initRequestData(getActivity());
    }

    /**
     *  初始化View
     */
    @Override
    public void initView(View view) {
        mTypeRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview_type);
        mGoodsRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview_goods);
        xRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        mSortPriceTv = (TextView)view.findViewById(R.id.sort_price_tv);
        mSortSalesVolumeTv = (TextView)view.findViewById(R.id.sort_sales_volume_tv);
        mSearchRl = (RelativeLayout) view.findViewById(R.id.search_rl);
        tl_tab = (TabLayout) view.findViewById(R.id.tl_tab);
        operation_layout = (LinearLayout)view.findViewById(R.id.operation_layout);
        sort_sales_volume_rl = (RelativeLayout)view.findViewById(R.id.sort_sales_volume_rl);
        sort_price_rl = (RelativeLayout)view.findViewById(R.id.sort_price_rl);
        sales_romotion_rl = (RelativeLayout)view.findViewById(R.id.sales_romotion_rl);
        sales_romotion_tv = (TextView)view.findViewById(R.id.sales_romotion_tv);
        service_iv = (ImageView)view.findViewById(R.id.service_iv);
        message_iv = (ImageView)view.findViewById(R.id.message_iv);
        empty_layout = (RelativeLayout) view.findViewById(R.id.empty_layout);
        // The six clickable controls all go to onClick, which tells them apart by view id.
        sort_price_rl.setOnClickListener(this);
        sort_sales_volume_rl.setOnClickListener(this);
        mSearchRl.setOnClickListener(this);
        sales_romotion_rl.setOnClickListener(this);
        service_iv.setOnClickListener(this);
        message_iv.setOnClickListener(this);
        // Scrollable mode lets any number of categories fit; unselected tab text uses the title
        // color and the selected tab is red.
        tl_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_tab.setTabTextColors(ContextCompat.getColor(getActivity(),R.color.goods_title_color), ContextCompat.getColor(getActivity(),R.color.red));
        RefreshViewUtil.configXRfreshView(xRefreshView, false, true, this);

        mTypeRecyclerview.addItemDecoration(new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.line_black));
        mGoodsRecyclerview.addItemDecoration(new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.line_black));

    }

    /**
     *  获取商品分类成功
     * @param object
     */
    @Override
    public void setVategory(Object object) {
        goodsCategoryEntity = (GoodsCategoryEntity)object;
        //进行分类选择
        tl_tab.setOnTabSelectedListener(null);
        tl_tab.removeAllTabs();
        //添加tab
        for(int i=0; i<goodsCategoryEntity.getCategory_list().size(); i++){
            tl_tab.addTab(tl_tab.newTab().setText(goodsCategoryEntity.getCategory_list().get(i).getCategory_title()));
        }

        //默认选中第一个大分类和小分类
        if(!mainActivityView.categoryId().isEmpty()){
            for(int i=0; i<goodsCategoryEntity.getCategory_list().size(); i++){
                if(mainActivityView.categoryId().equals(goodsCategoryEntity.getCategory_list().get(i).getCategory_id())){
                    checkCategoryPosition = i;
                    goodsCategoryEntity.getCategory_list().get(i).setCheck(true);
                    goodsCategoryEntity.getCategory_list().get(i).getChild_category_list().get(0).setCheck(true);
                    tl_tab.getTabAt(i).select();
                    break;
                }
            }
        }else {
            goodsCategoryEntity.getCategory_list().get(0).setCheck(true);
            goodsCategoryEntity.getCategory_list().get(0).getChild_category_list().get(0).setCheck(true);
        }

        // Set after the default selection, so only user tab changes reach it.
        tl_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                operation_layout.setVisibility(View.GONE);
                // A tab change hides the operation bar, marks the new tab's first child and
                // requests its goods.
                checkCategoryPosition = tab.getPosition();
                //设置小菜种类选中为第一个
                for(int i=0; i<getChildCategoryList().size(); i++){
                    getChildCategoryList().get(i).setCheck(false);
                }
                getChildCategoryList().get(0).setCheck(true);
                // The adapter is null only while the first setVategory call has not yet created
                // it.
                if(null != goodsTypeRecycleViewAdapter){
                    goodsTypeRecycleViewAdapter.updateState();
                    onCheckChildCategoryListener(0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //再次点击当前大分类 选择小分类
                new DialogGoodsType(getActivity(), FragmentGoods.this).show();
            }
        });

        // The child adapter is built over the selected tab's child list, and this fragment
        // receives its selection callbacks.
        goodsTypeRecycleViewAdapter = new GoodsTypeRecycleViewAdapter(getActivity(),getChildCategoryList(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mTypeRecyclerview.setLayoutManager(linearLayoutManager);
        mTypeRecyclerview.setAdapter(goodsTypeRecycleViewAdapter);

        // Child 0 is requested here, which also resets sort, promotion and paging through
        // onCheckChildCategoryListener.
        onCheckChildCategoryListener(0);

        mainActivityView.recoveryListener();
    }

    /**
     *  获取商品列表成功
     * @param object
     */
    @Override
    public void setGoodsListView(Object object) {
        goodsListEntity = (GoodsListEntity)object;
        // A null or empty article list shows the empty layout and hides the refresh view; the old
        // adapter is left in place but hidden.
        if(null == goodsListEntity.getArticle_list() || goodsListEntity.getArticle_list().size() == 0){
            emptyLayoutShow(true);
        }else {
            emptyLayoutShow(false);
            // Each first page gets a new adapter and layout manager rather than updating the
            // existing adapter.
            goodsRecycleViewAdapter = new FragmentGoodsRecycleViewAdapter(getActivity(),goodsListEntity.getArticle_list(), this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mGoodsRecyclerview.setLayoutManager(linearLayoutManager);
            mGoodsRecyclerview.setAdapter(goodsRecycleViewAdapter);

        }

    }

    @Override
    public void loadMoreGoodsListView(Object object) {
        GoodsListEntity moreEntity = (GoodsListEntity)object;
        // New articles are appended to the current result's list and the adapter is told to redraw
        // it.
        goodsListEntity.getArticle_list().addAll(moreEntity.getArticle_list());
        goodsRecycleViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckCategoryListener(int position) {
        // Exactly one child stays checked: every flag is cleared, and only the one at position is
        // set again.
        for(int i=0; i<getChildCategoryList().size(); i++){
            getChildCategoryList().get(i).setCheck(false);
        }
        getChildCategoryList().get(position).setCheck(true);
        goodsTypeRecycleViewAdapter.updateState();

        // The operation bar is hidden for the first child and shown for every other child.
        if(position == 0){
            operation_layout.setVisibility(View.GONE);
        }else
            operation_layout.setVisibility(View.VISIBLE);

        onCheckChildCategoryListener(position);

        xRefreshView.setLoadComplete(false);
    }

    @Override
    public void addCartOnNext(Object object, String article_id) {
        // cartIDList is application-wide and holds each article id once: the id is added only if
        // no equal entry is already there.
        if(VegetablesApplication.cartIDList.size() > 0){
            boolean isHave = false;
            for(int i=0; i<VegetablesApplication.cartIDList.size(); i++){
                if(VegetablesApplication.cartIDList.get(i).equals(article_id)){
                    isHave = true;
                    break;
                }
            }
            if(!isHave)
                VegetablesApplication.cartIDList.add(article_id);
        }else {
            VegetablesApplication.cartIDList.add(article_id);
        }

        // The "fresh_cart_count" broadcast lets receivers elsewhere in the app refresh the cart
        // count.
        Intent intent = new Intent();
        intent.setAction("fresh_cart_count");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void addCart(String goodsId) {
        // When the user is not logged in, the login screen opens and no cart request is sent.
        if(UserSharedPreferences.isLogin())
            fragmentGoodsPresenter.addCart(getActivity(), goodsId);
        else
            IntentUtil.StartLoginActivity(getActivity());
    }

    @Override
    public List<ItemGoodsChildCategoryEntity> getChildCategoryList() {
        // Needs goodsCategoryEntity set and checkCategoryPosition within its category list.
        return goodsCategoryEntity.getCategory_list().get(checkCategoryPosition).getChild_category_list();
    }

    @Override
    public void onCheckChildCategoryListener(int position) {
        // Every child switch goes back to page 1 with default sort and no promotion filter, and
        // load-more works again. That is why "0" is passed as the special type below, matching
        // initOperation.
        pageIndex = 1;
        initOperation();
        ((FragmentGoodsPresenterImpl)fragmentGoodsPresenter).setLoadMore(false);
        xRefreshView.setLoadComplete(false);
        // The chosen child is kept so that refresh, load-more and the sort controls reuse its
        // parent and child ids.
        itemGoodsChildCategoryEntity = goodsCategoryEntity.getCategory_list().get(checkCategoryPosition).getChild_category_list().get(position);
        fragmentGoodsPresenter.getGoodsList(getActivity(), "0", itemGoodsChildCategoryEntity.getParent_id(), itemGoodsChildCategoryEntity.getChild_category_id(),orderNum, pageIndex);
    }

    /**
     *  修改操作栏
     * @param type 1 促销 2价格 3 销量
     */
    @Override
    public void changeOperation(int type) {
        // Promotion toggles child_special_type between "0" and "1", turning its text red or black.
        // It also resets the order to default "1", so the price arrow keeps its direction but
        // turns grey.
        if(type == 1){
            if(child_special_type.equals("0")){
                sales_romotion_tv.setTextColor(ContextCompat.getColor(getActivity(),R.color.red));
                child_special_type = "1";
            }else {
                sales_romotion_tv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_black));
                child_special_type = "0";
            }

            if(orderNum.equals("2")){
                mSortPriceTv.setCompoundDrawables(drawableUpGrey, null, null, null);
            }else if(orderNum.equals("3")){
                mSortPriceTv.setCompoundDrawables(drawableDwonGrey, null, null, null);
            }
            mSortSalesVolumeTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_black));
            mSortPriceTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_black));
            orderNum = "1";
        }else if(type == 2){
            //1默认 2 由低到高 3 由高到低
            if(orderNum.equals("1") || orderNum.equals("3") || orderNum.equals("4")){
                orderNum = "2";
                mSortPriceTv.setCompoundDrawables(drawableGreenUp, null, null, null);
            }else if(orderNum.equals("2")){
                orderNum = "3";
                mSortPriceTv.setCompoundDrawables(drawableGreenDown, null, null, null);
            }
            // Sorting by price or by sales turns the promotion filter off.
            child_special_type = "0";
            mSortSalesVolumeTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_black));
            mSortPriceTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.red));
            sales_romotion_tv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_black));
        }else if(type == 3){
            // When sales order is already active nothing changes; onClick checks the same thing
            // and sends no request.
            if(orderNum.equals("4"))
                return;

            if(orderNum.equals("2")){
                mSortPriceTv.setCompoundDrawables(drawableUpGrey, null, null, null);
            }else if(orderNum.equals("3")){
                mSortPriceTv.setCompoundDrawables(drawableDwonGrey, null, null, null);
            }
            child_special_type = "0";
            mSortSalesVolumeTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.red));
            mSortPriceTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_black));
            sales_romotion_tv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_black));
            orderNum = "4";
        }
        // Every change restarts paging and clears the result so load-more waits for the new first
        // page; the caller sends the request after this, using the updated orderNum.
        pageIndex = 1;
        goodsListEntity = null;
        ((FragmentGoodsPresenterImpl)fragmentGoodsPresenter).setLoadMore(false);
        xRefreshView.setLoadComplete(false);
    }

    @Override
    public void onRefresh() {
        // Refresh keeps the current sort and promotion filter and reloads page 1, unlike a child
        // switch, which resets them.
        pageIndex = 1;
        goodsListEntity = null;
        xRefreshView.setLoadComplete(false);
        ((FragmentGoodsPresenterImpl)fragmentGoodsPresenter).setLoadMore(false);
        fragmentGoodsPresenter.getGoodsList(getActivity(), child_special_type,itemGoodsChildCategoryEntity.getParent_id(), itemGoodsChildCategoryEntity.getChild_category_id() ,orderNum, pageIndex);
    }

    @Override
    public void onLoadMore() {
        // itemGoodsChildCategoryEntity is set only once a child category has been requested, and
        // goodsListEntity only once the first page of the current filter has arrived.
        if(null == itemGoodsChildCategoryEntity)
            MyToast.showShortToast("请先选择筛选条件");
        else if(null == goodsListEntity)
            return;
        else if(goodsListEntity.getPages() <= pageIndex){
            // Example: with pages 3 and pageIndex 3, loading is marked complete and nothing is
            // requested; with pageIndex 2, the pre-increment stores 3 and page 3 is requested.
            xRefreshView.setLoadComplete(true);
        }else{
            ((FragmentGoodsPresenterImpl)fragmentGoodsPresenter).setLoadMore(true);
            fragmentGoodsPresenter.getGoodsList(getActivity(), child_special_type,itemGoodsChildCategoryEntity.getParent_id(), itemGoodsChildCategoryEntity.getChild_category_id() ,orderNum, ++pageIndex);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // changeOperation runs first so the request carries the new orderNum; "0" matches the
            // promotion reset it just made.
            case R.id.sort_price_rl:
                changeOperation(2);
                fragmentGoodsPresenter.getGoodsList(getActivity(), "0", itemGoodsChildCategoryEntity.getParent_id(), itemGoodsChildCategoryEntity.getChild_category_id() ,orderNum, pageIndex);
                break;
            case R.id.sort_sales_volume_rl:
                // Sales sort is requested only when it is not already active.
                if(!orderNum.equals("4")){
                    changeOperation(3);
                    fragmentGoodsPresenter.getGoodsList(getActivity(), "0", itemGoodsChildCategoryEntity.getParent_id(), itemGoodsChildCategoryEntity.getChild_category_id() ,orderNum, pageIndex);
                }
                break;
            case R.id.sales_romotion_rl:
                changeOperation(1);
                // The promotion request uses the toggled special type with order "1", matching the
                // order reset in changeOperation.
                fragmentGoodsPresenter.getGoodsList(getActivity(), child_special_type,itemGoodsChildCategoryEntity.getParent_id(), itemGoodsChildCategoryEntity.getChild_category_id() ,"1", pageIndex);
                break;
            case R.id.service_iv:
                IntentUtil.StartActivity(getActivity(), ServiceActivity.class);
                break;
            case R.id.search_rl:
                IntentUtil.StartActivity(getActivity(),SearchActivity.class);
                break;
            case R.id.message_iv:
                // Messages need a logged-in user; otherwise the login screen opens.
                if(UserSharedPreferences.isLogin())
                    IntentUtil.StartActivity(getActivity(), MessageActivity.class);
                else
                    IntentUtil.StartLoginActivity(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     *  分类尚未加载或指定了分类时重新请求
     */
    @Override
    public void manualRefresh() {
        // A non-empty category id from the host reloads the categories so setVategory can select
        // that category again.
        if(goodsCategoryEntity == null || !mainActivityView.categoryId().isEmpty())
            fragmentGoodsPresenter.initRequestData(getActivity());
    }

    @Override
    public void emptyLayoutShow(boolean isShow) {
        // The empty layout and the refresh view are never shown together.
        if(isShow){
            empty_layout.setVisibility(View.VISIBLE);
            xRefreshView.setVisibility(View.GONE);
        }else {
            empty_layout.setVisibility(View.GONE);
            xRefreshView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initOperation() {
        // Restores the default order and promotion off, with black texts and a grey down arrow as
        // the neutral price icon.
        orderNum = "1";
        child_special_type = "0";
        mSortSalesVolumeTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_black));
        sales_romotion_tv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_black));
        mSortPriceTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color_black));
        mSortPriceTv.setCompoundDrawables(drawableDwonGrey, null, null, null);
    }
}
