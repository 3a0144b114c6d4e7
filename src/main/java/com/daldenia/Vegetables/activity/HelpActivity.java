/*
 * Shows the shopping-help list: initView sets the toolbar and asks the presenter for help data,
 * and initData, called with the result, builds a vertical list from its buy-help entries.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.HelpRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.HelpEntity;
import com.daldenia.Vegetables.mvp.presenter.HelpPresenter;
import com.daldenia.Vegetables.mvp.presenter.HelpPresenterImpl;
import com.daldenia.Vegetables.mvp.view.HelpView;

/**
 * @des 购物帮助
 */
public class HelpActivity extends SwipeActivity implements HelpView {
    private RecyclerView message_recycleview;
    private HelpPresenter helpPresenter;
    private HelpEntity helpEntity;
    private HelpRecycleViewAdapter helpRecycleViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initView();
    }


    /**
     * 初始化View
     */
    @Override
    public void initView() {
        message_recycleview = (RecyclerView) findViewById(R.id.message_recycleview);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("购物帮助", false, "");
        // The presenter is given this activity both as the context and as the view that receives
        // initData.
        helpPresenter = new HelpPresenterImpl(this, this);
        // The list gets its adapter and layout manager only when data arrives, so until then the
        // RecyclerView shows nothing.
        helpPresenter.getHelpData();
    }

    @Override
    public void initData(Object object) {
        // Each call builds a fresh adapter from the entity's list rather than updating an existing
        // one.
        helpEntity = (HelpEntity) object;
        helpRecycleViewAdapter = new HelpRecycleViewAdapter(context,helpEntity.getBuy_helpList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        message_recycleview.setLayoutManager(linearLayoutManager);
        message_recycleview.setAdapter(helpRecycleViewAdapter);
    }

}
