/*
 * Offers two fixed payment options, Alipay and WeChat, built from three parallel arrays, and
 * returns the tapped one to the caller. onCreate reads the caller's current choice and binds the
 * toolbar and list. initData then builds the entities, checks the one whose title matches that
 * choice, and hands them to the adapter with this activity as its listener. A tap returns the
 * chosen entity and closes the screen.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.PayMethodRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.PayMethodEntity;
import com.daldenia.Vegetables.mvp.view.PayMethodView;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式界面
 */
public class PayMethodActivity extends SwipeActivity implements PayMethodView {

    /**
     * Index i of the title, drawable and type arrays describes one option. Type "2" is Alipay and
     * "1" is WeChat, the codes OrderSureActivity uses to choose the payment call.
     */
    private String[] title_array = {"支付宝支付", "微信支付"};
    private Integer[] drawable_array = {R.drawable.pay_zhifubao, R.drawable.pay_weixin};
    private String[] type_array = {"2", "1"};
    private PayMethodEntity payMethodEntityBundle;

    private RecyclerView pay_method_recyclerview;
    private PayMethodRecycleViewAdapter payMethodRecycleViewAdapter;
    private List<PayMethodEntity> payMethodEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method);

        // The extras bundle is keyed by this class's simple name and must exist. Its "obj" is null
        // when no method has been picked yet, and then every option starts unchecked.
        payMethodEntityBundle = (PayMethodEntity) getIntent().getBundleExtra(PayMethodActivity.class.getSimpleName()).getSerializable("obj");

        //初始化界面和数据
        initView();
        // initView must run first, because initData sets the adapter on the list that initView
        // finds.
        initData();
    }

    @Override
    public void initView() {
        pay_method_recyclerview = (RecyclerView) findViewById(R.id.pay_method_recyclerview);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("选择支付方式", false, "");
    }

    @Override
    public void initData() {
        for (int i = 0; i < title_array.length; i++) {
            PayMethodEntity payMethodEntity = new PayMethodEntity();
            payMethodEntity.setTitle(title_array[i]);
            payMethodEntity.setImg(drawable_array[i]);
            payMethodEntity.setType(type_array[i]);
            if (payMethodEntityBundle != null) {
                // Matching is by title, so a previously returned entity's title must equal one
                // entry of title_array to be shown as checked.
                if (payMethodEntityBundle.getTitle().equals(payMethodEntity.getTitle())) {
                    payMethodEntity.setCheck(true);
                } else {
                    payMethodEntity.setCheck(false);
                }
            } else {
                payMethodEntity.setCheck(false);
            }

            payMethodEntities.add(payMethodEntity);
        }
        payMethodRecycleViewAdapter = new PayMethodRecycleViewAdapter(context, payMethodEntities, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        pay_method_recyclerview.setLayoutManager(linearLayoutManager);
        pay_method_recyclerview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
        pay_method_recyclerview.setAdapter(payMethodRecycleViewAdapter);
    }

    @Override
    public void judgeCheck() {

    }

    @Override
    public void onItemClickListener(int position) {
        Bundle bundle = new Bundle();
        // position indexes payMethodEntities in array order. The entity goes back as "obj" inside
        // a "bundle" extra with result code 2, which OrderSureActivity reads without checking the
        // code.
        bundle.putSerializable("obj", payMethodEntities.get(position));
        Intent intent = new Intent();
        intent.putExtra("bundle", bundle);
        setResult(2, intent);
        onBackPressed();
    }
}
