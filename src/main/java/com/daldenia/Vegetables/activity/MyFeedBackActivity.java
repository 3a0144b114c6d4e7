/*
 * Lists the user's submitted feedback and offers a toolbar action that opens the feedback form.
 * initView binds the views, sets up an empty-state view and an adapter over an initially empty
 * list, then creates the presenter. Each time the screen is shown, onResume asks the presenter for
 * the list. The presenter hands the result back through returnData, which either fills the adapter
 * or shows the empty view.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.FeedbackRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.ItemFeedBackEntity;
import com.daldenia.Vegetables.http.entity.my.MyFeedBackEntity;
import com.daldenia.Vegetables.mvp.presenter.MyFeedbackPresenter;
import com.daldenia.Vegetables.mvp.presenter.MyFeedbackPresenterImpl;
import com.daldenia.Vegetables.mvp.view.MyFeedBackView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;

import java.util.ArrayList;

public class MyFeedBackActivity extends SwipeActivity implements MyFeedBackView{

    private XRefreshView xrefreshview;
    private RecyclerView recyclerview_coupon;

    /**
     * Starts empty and is given to the adapter at construction; loaded records reach the adapter
     * through updateData, not through this list.
     */
    private ArrayList<ItemFeedBackEntity> user_feedbackList = new ArrayList<>();
    private MyFeedbackPresenter myFeedbackPresenter;
    private MyFeedBackEntity myFeedBackEntity;

    private FeedbackRecycleViewAdapter feedbackRecycleViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        initView();
    }

    @Override
    public void initView() {
        xrefreshview = (XRefreshView) findViewById(R.id.xrefreshview);
        recyclerview_coupon = (RecyclerView) findViewById(R.id.recyclerview_coupon);
        // bt_edit, toolbar and textTitle are inherited fields used by initToolBar, so they are
        // bound before it is called.
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("我的反馈", true, "反馈");

        // Opens the form for writing new feedback; because the list reloads in onResume, a newly
        // sent entry shows up on return.
        bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.StartActivity(context, FeedBackActivity.class);
            }
        });

        RefreshViewUtil.configXRfreshView(xrefreshview, false, false, this);
        // The placeholder layout and message shown through enableEmptyView when the list comes
        // back empty.
        RefreshViewUtil.setEmptyView(context,xrefreshview,R.layout.item_goods_empty,"暂无反馈记录");

        feedbackRecycleViewAdapter = new FeedbackRecycleViewAdapter(context, user_feedbackList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_coupon.setLayoutManager(linearLayoutManager);
        recyclerview_coupon.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
        recyclerview_coupon.setAdapter(feedbackRecycleViewAdapter);
        myFeedbackPresenter = new MyFeedbackPresenterImpl(context, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched on every resume rather than once in onCreate, so the list stays current after
        // returning from other screens.
        myFeedbackPresenter.getFeedbackList();
    }

    @Override
    public void returnData(Object o) {
        myFeedBackEntity = (MyFeedBackEntity) o;
        // A null or empty list only switches on the empty view; the adapter keeps whatever rows it
        // already had.
        if(myFeedBackEntity.getUser_feedbackList()!=null&&myFeedBackEntity.getUser_feedbackList().size()!=0){
            xrefreshview.enableEmptyView(false);
            feedbackRecycleViewAdapter.updateData(myFeedBackEntity.getUser_feedbackList());
        }else{
            xrefreshview.enableEmptyView(true);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
