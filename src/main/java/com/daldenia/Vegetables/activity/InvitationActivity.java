/*
 * Runs the invite-reward screen: a horizontal reward list, a rules dialog, a link to the
 * invited-users screen and a share button. initView asks the presenter for the reward data and the
 * rules text at once, and initData receives the reward entity and binds the list. The rules dialog
 * reads its text from SharedPreferencesUtil, and the share dialog is built from the invite code in
 * the held entity, so both depend on those requests having completed. Each dialog is created on
 * first use and reused afterwards.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.InvitationRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.InvitationEntity;
import com.daldenia.Vegetables.mvp.presenter.InvitationActivityPresenter;
import com.daldenia.Vegetables.mvp.presenter.InvitationActivityPresenterImpl;
import com.daldenia.Vegetables.mvp.view.InvitationActivityView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.SharedPreferencesUtil;
import com.daldenia.Vegetables.utils.umengShare.model.ShareEntity;
import com.daldenia.Vegetables.widget.dialog.CouponHintDialog;
import com.daldenia.Vegetables.widget.dialog.ShareDialog;

/**
 * @des 邀请有礼
 */
public class InvitationActivity extends SwipeActivity implements InvitationActivityView,View.OnClickListener{
    private RecyclerView reward_recyclerview;
    private InvitationRecycleViewAdapter invitationRecycleViewAdapter;
    private TextView invite_user_tv;//已邀请用户
    private TextView invitation_description_tv;//邀请规则
    private Button go_invite_bt;//邀请好友
    private InvitationActivityPresenter invitationActivityPresenter;
    private InvitationEntity invitationEntity;
    private CouponHintDialog couponHintDialog;//规则弹窗
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        initView();

    }
    /**
     * 初始化View
     */
    @Override
    public void initView() {
        reward_recyclerview= (RecyclerView) findViewById(R.id.reward_recyclerview);
        invite_user_tv= (TextView) findViewById(R.id.invite_user_tv);
        invitation_description_tv= (TextView) findViewById(R.id.invitation_description_tv);
        go_invite_bt= (Button) findViewById(R.id.go_invite_bt);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("邀请有礼", false, "");
        invitation_description_tv.setOnClickListener(this);
        invite_user_tv.setOnClickListener(this);
        go_invite_bt.setOnClickListener(this);
        invitationActivityPresenter=new InvitationActivityPresenterImpl(context, this);
        invitationActivityPresenter.initData();
        // The rules text is requested up front; the rules tap asks again only when nothing is
        // stored.
        invitationActivityPresenter.getInviteDescription();

    }

    /**
     * 获取邀请有礼数据
     * @param object
     */
    @Override
    public void initData(Object object) {
        invitationEntity = (InvitationEntity) object;
        // The reward list scrolls sideways; initData builds a new adapter each time it is called.
        invitationRecycleViewAdapter = new InvitationRecycleViewAdapter(context, invitationEntity.getInvite_gift_List());
        reward_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        reward_recyclerview.setAdapter(invitationRecycleViewAdapter);
    }

    /**
     * 点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.invite_user_tv://已邀用户
                // Opens the invited-users screen without passing any extra data.
                IntentUtil.StartActivity(context, InviteUserActivity.class);
                break;
            case R.id.invitation_description_tv: //邀请规则
                // With no stored rules text, the tap requests it again and shows nothing; a later
                // tap opens the dialog.
                if(SharedPreferencesUtil.returnInviteDescription()==null||SharedPreferencesUtil.returnInviteDescription().isEmpty()){
                    invitationActivityPresenter.getInviteDescription();
                }else{
                    // The dialog keeps the text it was built with, so rules stored after its first
                    // creation are not shown.
                    if(couponHintDialog==null){
                        couponHintDialog = new CouponHintDialog(this, SharedPreferencesUtil.returnInviteDescription(), "详细规则");
                        couponHintDialog.setCanceledOnTouchOutside(false);
                        couponHintDialog.show();
                    }else{
                        couponHintDialog.show();
                    }
                }
                break;
            case R.id.go_invite_bt://邀请好友
                // Without reward data there is no invite code, so the request is repeated and the
                // user is told to try again.
                if(invitationEntity==null){
                    invitationActivityPresenter.initData();
                    MyToast.showShortToast("3秒后重试");
                }else{
                    if(shareDialog==null){
                        // The share link appends the entity's invite code as a query parameter; it
                        // is fixed when the dialog is first built.
                        ShareEntity shareEntity=new ShareEntity();
                        shareEntity.setUrl("http://app.shop.example/downPage/register.html?invite_code="+invitationEntity.getInvite_code());
                        shareEntity.setTitle("绿园邀请有礼");
                        shareEntity.setThumb_local(R.mipmap.ic_launcher);
                        shareDialog = new ShareDialog(this, shareEntity);
                        shareDialog.setCanceledOnTouchOutside(false);
                        shareDialog.show();
                    }else{
                        // A reused share dialog is shown only when it is not already on screen.
                        if(!shareDialog.isShowing()){
                            shareDialog.show();
                        }
                    }
                }

                break;
        }

    }
}
