/*
 * Shows the paged comment list for one article, with pull-to-refresh and pull-up paging. onCreate
 * reads the article id from the launching intent and builds the views and presenter; onResume then
 * calls onRefresh, which resets to page 1 and asks the presenter for comments. The presenter's
 * getArticleComment takes no arguments, while this view exposes the article id and current page
 * through getArticleId and getPageIndex. Results come back through returnData, which replaces the
 * held entity on page 1 and appends to it on later pages. onLoadMore compares the shown count with
 * the server total to decide whether to fetch more.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.EvaluateRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.main.ArticleCommentEntity;
import com.daldenia.Vegetables.http.entity.main.ItemArticleCommentEntity;
import com.daldenia.Vegetables.mvp.presenter.GoodEvaluatePresenter;
import com.daldenia.Vegetables.mvp.presenter.GoodEvaluatePresenterImpl;
import com.daldenia.Vegetables.mvp.view.GoodsEvaluatesView;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;

import java.util.ArrayList;

/**
 * @des 商品评价
 */
public class GoodsEvaluateActivity extends SwipeActivity implements GoodsEvaluatesView{
    private XRefreshView xrefreshview;
    private RecyclerView recyclerview_coupon;
    private EvaluateRecycleViewAdapter feedbackRecycleViewAdapter;
    private ArrayList<ItemArticleCommentEntity> user_feedbackList = new ArrayList<>();
    private GoodEvaluatePresenter goodEvaluatePresenter;
    private int pageIndex=1;
    private int articleId;
    private ArticleCommentEntity articleCommentEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluate_list);
        // The launching intent must carry a bundle under the key GoodsEvaluateActivity; a missing
        // articleId int reads as 0 under Bundle.getInt.
        Bundle bundle = this.getIntent().getBundleExtra("GoodsEvaluateActivity");
        articleId = bundle.getInt("articleId");
        initView();

    }


    /**
     * 初始化View
     */
    @Override
    public void initView() {

        xrefreshview = (XRefreshView) findViewById(R.id.xrefreshview);
        recyclerview_coupon = (RecyclerView) findViewById(R.id.recyclerview_coupon);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("商品评论", false, "");
        RefreshViewUtil.configXRfreshView(xrefreshview, true, true,this);
        RefreshViewUtil.setEmptyView(context, xrefreshview, R.layout.item_goods_empty, "暂无评论记录");
        feedbackRecycleViewAdapter = new EvaluateRecycleViewAdapter(context, user_feedbackList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_coupon.setLayoutManager(linearLayoutManager);
        recyclerview_coupon.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
        recyclerview_coupon.setAdapter(feedbackRecycleViewAdapter);
        // The presenter has to exist before onResume runs, since onResume goes straight into
        // onRefresh, which calls it.
        goodEvaluatePresenter=new GoodEvaluatePresenterImpl(context,this);
    }

    /**
     * 返回文章id
     */
    @Override
    public int getArticleId() {
        return articleId;
    }

    /**
     * 返回页数
     */
    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 请求数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen loads the comments again from
        // page 1, as a refresh does.
        onRefresh();
    }

    /**
     * 获取数据
     */
    @Override
    public void returnData(Object object) {
        // Page 1 starts over: the response becomes the held entity, and the empty view is shown
        // when its comment list is null or has no items.
        if(pageIndex==1){
            this.articleCommentEntity=null;
            this.articleCommentEntity =(ArticleCommentEntity) object;
           if(articleCommentEntity.getArticle_Comment()!=null&&articleCommentEntity.getArticle_Comment().size()!=0){
               xrefreshview.enableEmptyView(false);
               feedbackRecycleViewAdapter.updateData(articleCommentEntity.getArticle_Comment());
           }else{
               xrefreshview.enableEmptyView(true);
           }
        }else{
            // Later pages are appended to the list inside the page-1 entity, and the whole grown
            // list is handed to the adapter again.
            ArticleCommentEntity articleCommentEntity=(ArticleCommentEntity) object;
            this.articleCommentEntity.getArticle_Comment().addAll(articleCommentEntity.getArticle_Comment());
            feedbackRecycleViewAdapter.updateData(this.articleCommentEntity.getArticle_Comment());
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing the load-complete state lets pull-up paging run again after an earlier page
        // reported the end.
        xrefreshview.setLoadComplete(false);
        pageIndex=1;
        goodEvaluatePresenter.getArticleComment();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Nothing to add to before the first page has arrived.
        if(articleCommentEntity==null) return;
        // Fetches another page while fewer items are shown than the total. With a total of 25 and
        // pages of 10, the list grows to 10, 20, then 25; at 25 the check fails and the view is
        // marked complete.
        if(feedbackRecycleViewAdapter.getItemCount() < articleCommentEntity.getTotal_count()){
            pageIndex++;
            goodEvaluatePresenter.getArticleComment();
        } else {
            xrefreshview.setLoadComplete(true);
        }
    }
}
