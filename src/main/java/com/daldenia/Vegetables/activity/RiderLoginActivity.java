/*
 * Rider sign-in screen that prefills the form from the saved UserEntity and hands the login itself
 * to RiderLoginPresenterImpl. That presenter is built with this activity as its view, and
 * getUserName and getPassword expose the current field text. On success the returned user is
 * stored and the app switches to RiderActivity.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.mvp.presenter.RiderLoginPresenter;
import com.daldenia.Vegetables.mvp.presenter.RiderLoginPresenterImpl;
import com.daldenia.Vegetables.mvp.view.RiderLoginActivityView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.daldenia.Vegetables.widget.ClearableEditText;

public class RiderLoginActivity extends AppCompatActivity implements RiderLoginActivityView, View.OnClickListener {
    private RelativeLayout mCloseRl;
    private ClearableEditText mUsernameEt;
    private ClearableEditText mPasswordEt;
    private CheckBox mSaveCheckBox;
    private Button mLoginBt;
    private RiderLoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rider_login);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mCloseRl = (RelativeLayout) findViewById(R.id.close_view);
        mUsernameEt = (ClearableEditText) findViewById(R.id.username_view);
        mPasswordEt = (ClearableEditText) findViewById(R.id.user_pwd);
        mSaveCheckBox = (CheckBox) findViewById(R.id.check_savepwd);
        mLoginBt = (Button) findViewById(R.id.login_view);


        mCloseRl.setOnClickListener(this);
        mLoginBt.setOnClickListener(this);
        loginPresenter = new RiderLoginPresenterImpl(this, this);
    }

    @Override
    public void initData() {
        UserEntity userEntity = UserSharedPreferences.returnUserEntity();
        // With no saved user the form stays empty.
        if (userEntity != null) {
            mUsernameEt.setText(userEntity.getUser_name());
            // The username is always restored, but the password only when the saved entity's save
            // flag is set.
            if (userEntity.isSaveEntity())
                mPasswordEt.setText(userEntity.getPassword());
            mSaveCheckBox.setChecked(userEntity.isSaveEntity());
        }
    }

    @Override
    public String getUserName() {
        return mUsernameEt.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPasswordEt.getText().toString();
    }

    @Override
    public void loginSuccess(Object object) {
        // The returned entity is completed with the login flag, the checkbox state and the typed
        // credentials before it is saved, so initData can refill the form next time.
        UserEntity userEntity = (UserEntity) object;
        userEntity.setLogin(true);
        userEntity.setSaveEntity(mSaveCheckBox.isChecked());
        userEntity.setPassword(getPassword());
        userEntity.setUser_name(getUserName());
        // 1 marks a rider account
        userEntity.setType(1);
        UserSharedPreferences.saveUserEntity(userEntity);
        // After RiderActivity is started, LoginActivity and MainActivity are closed through
        // VegetablesApplication and this screen finishes.
        IntentUtil.StartActivity(this, RiderActivity.class);

        VegetablesApplication.finishSingleActivityByClass(LoginActivity.class);
        VegetablesApplication.finishSingleActivityByClass(MainActivity.class);
        finish();
        MyToast.showLongToast("登录成功");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_view:
                this.finish();
                break;
            case R.id.login_view:
                // Only starts the presenter's login; the result comes back through loginSuccess.
                loginPresenter.login();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
    }
}
