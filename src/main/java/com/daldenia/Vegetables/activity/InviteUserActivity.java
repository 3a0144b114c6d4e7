/*
 * Shows the list of users this account has invited: initView sets the toolbar and asks the
 * presenter for the list, and initData hides the whole data area when the list is null or empty,
 * or otherwise binds the users to a divided one-column list with scrolling turned off.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.InvitationUserRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.InviteUserEntity;
import com.daldenia.Vegetables.mvp.presenter.InviteUserActivityPresenter;
import com.daldenia.Vegetables.mvp.presenter.InviteUserActivityPresenterImpl;
import com.daldenia.Vegetables.mvp.view.InviteUserActivityView;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.utils.recycleView.ScrollGridLayoutManager;

/**
 * @des 已邀请用户
 */
public class InviteUserActivity extends SwipeActivity implements InviteUserActivityView {
    private RecyclerView user_recyclerview;
    private InvitationUserRecycleViewAdapter invitationRecycleViewAdapter;
    private InviteUserActivityPresenter invitationActivityPresenter;
    private LinearLayout data_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_user);
        initView();
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        data_layout= (LinearLayout) findViewById(R.id.data_layout);
        user_recyclerview= (RecyclerView) findViewById(R.id.user_recyclerview);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("已邀请的好友列表", false, "");
        // The presenter gets this activity both as its context and as the view, and answers the
        // request through initData.
        invitationActivityPresenter=new InviteUserActivityPresenterImpl(context, this);
        invitationActivityPresenter.getInviteUserList();
    }

    /**
     * 获取已邀请用户数据
     */

    @Override
    public void initData(Object object) {
        InviteUserEntity invitationEntity = (InviteUserEntity) object;
        // A null list is treated like an empty one, hiding data_layout rather than showing an
        // empty list.
        if(invitationEntity.getInvite_user_List()==null||invitationEntity.getInvite_user_List().size()<=0){
            data_layout.setVisibility(View.GONE);
        }else {
            data_layout.setVisibility(View.VISIBLE);
            invitationRecycleViewAdapter = new InvitationUserRecycleViewAdapter(context, invitationEntity.getInvite_user_List());
            // A grid with one span lays the users out as a single vertical column.
            ScrollGridLayoutManager linearLayoutManager = new ScrollGridLayoutManager(context, 1);
            // Scrolling is switched off on the manager itself, so the RecyclerView does not scroll
            // its own rows.
            linearLayoutManager.setScrollEnabled(false);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            user_recyclerview.setLayoutManager(linearLayoutManager);
            // Dividers use the line_black drawable between vertical rows; initData adds a
            // decoration each time it runs.
            user_recyclerview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
            user_recyclerview.setAdapter(invitationRecycleViewAdapter);
        }
    }

}
