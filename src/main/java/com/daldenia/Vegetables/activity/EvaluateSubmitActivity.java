/*
 * Form for reviewing a finished order. The order arrives as a serializable under key obj in the
 * intent bundle named EvaluateSubmitActivity. initView builds one ItemEvaluateSubmitEntity per
 * goods row, with rating 5 and empty text, at the same index as the adapter row. The adapter's
 * edits arrive through updateSubmitEntity by position. The publish button bundles those entries
 * with the service and logistics bar progress and the order id, then passes them to the presenter.
 * finishActivity closes the screen.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.EvaluateGoodsRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.EvaluateSubmitEntity;
import com.daldenia.Vegetables.http.entity.my.ItemEvaluateSubmitEntity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.mvp.presenter.EvaluateSubmitPresenter;
import com.daldenia.Vegetables.mvp.presenter.EvaluateSubmitPresenterImpl;
import com.daldenia.Vegetables.mvp.view.EvaluateSubmitView;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.utils.recycleView.ScrollGridLayoutManager;

import java.util.ArrayList;

public class EvaluateSubmitActivity extends SwipeActivity implements EvaluateSubmitView {
    private EvaluateGoodsRecycleViewAdapter evaluateGoodsRecycleViewAdapter;
    private EvaluateSubmitPresenter evaluateSubmitPresenter;
    private ItemordersListEntity itemordersListEntity;
    private RatingBar logistics_bar;
    private RecyclerView recyclerview_goods;
    private RatingBar service_bar;
    /**
     * Runs parallel to the order's goods list: entry i holds the rating and text for goods row i.
     */
    private ArrayList<ItemEvaluateSubmitEntity> submitEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_evaluate);
        // Must be set before initView, which reads the goods list and the order id from it. A
        // missing bundle or key fails here.
        this.itemordersListEntity = (ItemordersListEntity) getIntent().getBundleExtra("EvaluateSubmitActivity").getSerializable("obj");
        this.evaluateSubmitPresenter = new EvaluateSubmitPresenterImpl(this.context, this);
        initView();
    }

    @Override
    public void initView() {
        this.recyclerview_goods = (RecyclerView) findViewById(R.id.recyclerview_goods);
        this.service_bar = (RatingBar) findViewById(R.id.service_bar);
        this.logistics_bar = (RatingBar) findViewById(R.id.logistics_bar);
        this.bt_edit = (TextView) findViewById(R.id.bt_edit);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        this.textTitle = (TextView) findViewById(R.id.title_tv);
        // bt_edit serves as the publish button in this screen.
        initToolBar("发表评论", true, "发布");
        this.bt_edit.setTextColor(ContextCompat.getColor(this.context, R.color.red));
        this.bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluateSubmitEntity evaluateSubmitEntity = new EvaluateSubmitEntity();
                // getProgress is sent for both bars, not getRating.
                evaluateSubmitEntity.setServices(EvaluateSubmitActivity.this.service_bar.getProgress());
                evaluateSubmitEntity.setLogistics(EvaluateSubmitActivity.this.logistics_bar.getProgress());
                // The same list object that updateSubmitEntity changes is sent, so it carries
                // every edit made before the tap.
                evaluateSubmitEntity.setSubmitEntities(EvaluateSubmitActivity.this.submitEntities);
                evaluateSubmitEntity.setOrder_id(EvaluateSubmitActivity.this.itemordersListEntity.getId());
                EvaluateSubmitActivity.this.evaluateSubmitPresenter.submitEvaluate(evaluateSubmitEntity);
            }
        });
        this.evaluateGoodsRecycleViewAdapter = new EvaluateGoodsRecycleViewAdapter(this.context, this.itemordersListEntity.getOrders_good_List(), this);
        // Single-column grid with its own scrolling turned off.
        ScrollGridLayoutManager linearLayoutManager = new ScrollGridLayoutManager(this.context, 1);
        linearLayoutManager.setScrollEnabled(false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerview_goods.setLayoutManager(linearLayoutManager);
        this.recyclerview_goods.addItemDecoration(new DividerLinearItemDecoration(this.context, LinearLayoutManager.VERTICAL, R.drawable.line_background_5));
        this.recyclerview_goods.setAdapter(this.evaluateGoodsRecycleViewAdapter);
        // Assumes the adapter shows one row per goods entry, since goods row i is read with the
        // adapter's count as the bound.
        for (int i = 0; i < this.evaluateGoodsRecycleViewAdapter.getItemCount(); i++) {
            ItemEvaluateSubmitEntity itemEvaluateSubmitEntity = new ItemEvaluateSubmitEntity();
            // Untouched rows are submitted with full rating 5 and no text.
            itemEvaluateSubmitEntity.setRating(5);
            itemEvaluateSubmitEntity.setArticle_id(this.itemordersListEntity.getOrders_good_List().get(i).getArticle_id());
            itemEvaluateSubmitEntity.setContent("");
            this.submitEntities.add(itemEvaluateSubmitEntity);
        }
    }

    @Override
    public void updateSubmitEntity(int score, String contentString, int position) {
        // position must be an index created in the initView loop; anything else throws.
        this.submitEntities.get(position).setRating(score);
        this.submitEntities.get(position).setContent(contentString);
    }

    @Override
    public void finishActivity() {
        // Closes the screen without setting a result for the caller.
        finish();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
