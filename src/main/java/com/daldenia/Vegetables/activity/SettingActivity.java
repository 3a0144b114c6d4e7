/*
 * Shows the settings menu and handles logging out. initView binds the exit button and the toolbar.
 * initData fills a list of three entries from two parallel arrays. A tap on the exit button ends
 * the session and opens the login screen.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.SettingRecycleViewAdapter;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.mvp.view.SettingView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemEndDecoration;

public class SettingActivity extends SwipeActivity implements SettingView, View.OnClickListener {

    private Button exit_bt;
    private RecyclerView recyclerview;
    private SettingRecycleViewAdapter settingRecycleViewAdapter;
    /**
     * Paired by index with img_Array, so the two arrays must keep the same length and order.
     */
    private String[] title_Array = {"个人资料", "修改密码", "关于APP"};
    private Integer[] img_Array = {
            R.drawable.icon_data,
            R.drawable.icon_password_s,
            R.drawable.about_app,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        // initData runs after initView because it uses the RecyclerView found there.
        initData();
    }

    @Override
    public void initView() {
        exit_bt = (Button) findViewById(R.id.exit_bt);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("设置", false, "");
        exit_bt.setOnClickListener(this);
    }

    @Override
    public void initData() {
        settingRecycleViewAdapter = new SettingRecycleViewAdapter(context, title_Array, img_Array);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new DividerLinearItemEndDecoration(context, RecyclerView.VERTICAL, R.drawable.line_black));
        recyclerview.setAdapter(settingRecycleViewAdapter);
    }

    @Override
    public void onClick(View view) {
        // Only the exit button has a case; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.exit_bt:
                Intent intent = new Intent();
                //发送一个Action等于check_main的广播
                intent.setAction("check_main");
                sendBroadcast(intent);
                // Resets the cart state held on the application class, then the stored user data,
                // so none of it carries over to the next login.
                VegetablesApplication.isIntoCartActivity = false;
                VegetablesApplication.cartIDList.clear();
                UserSharedPreferences.clearEntity();
                IntentUtil.StartLoginActivity(context);
                // finish removes this screen, so going back from the login screen does not return
                // here.
                finish();
                break;
        }
    }
}
