/*
 * Runs the login screen. onCreate binds the views, wires every button to onClick and creates the
 * presenter, then initData refills the form from the stored user. The login button calls
 * loginPresenter.login, and getUserName and getPassword expose the typed text through the view
 * interface. Third-party buttons ask UMShareAPI for platform info, which reaches umAuthListener
 * and then the presenter. Both reply paths, loginSuccess and otherWayLogin, mark the user as
 * logged in and end in saveLogin.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.mvp.presenter.LoginPresenter;
import com.daldenia.Vegetables.mvp.presenter.LoginPresenterImpl;
import com.daldenia.Vegetables.mvp.view.LoginActivityView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.daldenia.Vegetables.widget.ClearableEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录界面：昵称或手机号码加密码登录，或微信、QQ、新浪第三方登录
 */
public class LoginActivity extends SwipeActivity implements LoginActivityView, View.OnClickListener {
    private ClearableEditText mUsernameEt;
    private ClearableEditText mPasswordEt;
    private CheckBox mSaveCheckBox;
    private Button mLoginBt;
    private TextView mRegisterTv;
    private TextView mFindPasswordTv;
    private TextView mRiderLoginTv;
    private Button mWechatBt;
    private Button mQQBt;
    private Button mSinaBt;
    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mUsernameEt = (ClearableEditText) findViewById(R.id.username_view);
        mPasswordEt = (ClearableEditText) findViewById(R.id.user_pwd);
        mSaveCheckBox = (CheckBox) findViewById(R.id.check_savepwd);
        mLoginBt = (Button) findViewById(R.id.login_view);
        mRegisterTv = (TextView) findViewById(R.id.register_tv);
        mFindPasswordTv = (TextView) findViewById(R.id.find_password_tv);
        mRiderLoginTv = (TextView) findViewById(R.id.rider_login_tv);
        mWechatBt = (Button) findViewById(R.id.wechat_login_bt);
        mQQBt = (Button) findViewById(R.id.qq_login_bt);
        mSinaBt = (Button) findViewById(R.id.sina_login_bt);
        // These base-class toolbar fields have to be bound before initToolBar reads them.
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("登录", false, "");

        mLoginBt.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
        mFindPasswordTv.setOnClickListener(this);
        mRiderLoginTv.setOnClickListener(this);
        mWechatBt.setOnClickListener(this);
        mQQBt.setOnClickListener(this);
        mSinaBt.setOnClickListener(this);
        // Both arguments are this activity; onClick and umAuthListener call this presenter, so it
        // is created within onCreate, before any click can be handled.
        loginPresenter = new LoginPresenterImpl(this, this);
    }

    @Override
    public void initData() {
        // returnUserEntity gives null when nothing is stored; the fields and the box then keep
        // their layout defaults.
        UserEntity userEntity = UserSharedPreferences.returnUserEntity();
        if (userEntity != null) {
            mUsernameEt.setText(userEntity.getUser_name());
            // 记住密码时才填回密码
            if (userEntity.isSaveEntity())
                mPasswordEt.setText(userEntity.getPassword());
            // The box mirrors the stored choice, so a later login keeps that choice unless the
            // user changes it.
            mSaveCheckBox.setChecked(userEntity.isSaveEntity());
        }
    }

    @Override
    public String getUserName() {
        // Returned as typed and untrimmed; an empty field gives an empty string.
        return mUsernameEt.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPasswordEt.getText().toString();
    }

    @Override
    public void loginSuccess(Object object) {
        // The object must be a UserEntity, or the cast throws ClassCastException.
        UserEntity userEntity = (UserEntity) object;//个人用户信息
        userEntity.setLogin(true);
        // The box is read when the reply arrives, so ticking it while the request runs still
        // counts.
        userEntity.setSaveEntity(mSaveCheckBox.isChecked());
        // The typed password is stored even when the box is unticked; only the refill in initData
        // depends on the flag.
        userEntity.setPassword(getPassword());
        // user_name stays as the server sent it: the typed text may be a nickname.
        saveLogin(userEntity);
    }

    @Override
    public void otherWayLogin(Object object) {
        // No password or save flag is set on this path, so both keep whatever the reply object
        // holds.
        UserEntity userEntity = (UserEntity) object;//个人用户信息
        userEntity.setLogin(true);
        saveLogin(userEntity);
    }

    /**
     * Stores the logged-in user, lets MainActivity refresh the member data and cart badge, and
     * closes the screen.
     */
    private void saveLogin(UserEntity userEntity) {
        // Saving before the broadcasts means any receiver that reads the stored user already sees
        // this login.
        UserSharedPreferences.saveUserEntity(userEntity);
        Intent intent = new Intent();
        intent.setAction(MainActivity.FRESH_MEMBER);
        sendBroadcast(intent);
        Intent cartIntent = new Intent();
        cartIntent.setAction(MainActivity.FRESH_CART_COUNT);
        sendBroadcast(cartIntent);
        finish();
        MyToast.showLongToast("登录成功");
    }

    /**
     * 第三方授权结果：uid 作为 user_name，name 作为 nick_name 交给服务器
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //第三方登录方式 1：微信，2：qq,3:sina
            String type = "1";
            if (platform == SHARE_MEDIA.QQ) {
                type = "2";
            } else if (platform == SHARE_MEDIA.SINA) {
                type = "3";
            }
            // A missing "uid" or "name" key yields null, which is passed on unchanged.
            loginPresenter.otherWayLogin(data.get("uid"), data.get("name"), type);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            MyToast.showShortToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            MyToast.showShortToast("授权已取消");
        }
    };

    @Override
    public void onClick(View view) {
        // Each case matches one listener set in initView; any other id reaches default and does
        // nothing.
        switch (view.getId()) {
            case R.id.login_view:
                loginPresenter.login();
                break;
            case R.id.register_tv:
                // context is this activity, set by the base class in onCreate.
                IntentUtil.StartActivity(context, RegisterActivity.class);
                break;
            case R.id.find_password_tv:
                IntentUtil.StartActivity(context, FindPasswordActivity.class);
                break;
            case R.id.rider_login_tv:
                IntentUtil.StartActivity(context, RiderLoginActivity.class);
                break;
            case R.id.wechat_login_bt:
                // All three platforms report to the same umAuthListener, which tells them apart by
                // its platform argument.
                UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.qq_login_bt:
                UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.sina_login_bt:
                UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            default:
                break;
        }
    }
}
