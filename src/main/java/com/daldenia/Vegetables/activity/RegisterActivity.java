/*
 * Registration screen that acts as the view for a registration presenter. The getters expose the
 * phone, code, password and confirmation fields for the presenter to read. Clicking register runs
 * local checks first and calls the presenter only when they all pass. A successful code send
 * starts a 60-second countdown that locks the send button. A successful registration stores the
 * returned user as logged in with the typed password, closes the login screen and leaves this one.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.mvp.presenter.RegisterPresenter;
import com.daldenia.Vegetables.mvp.presenter.RegisterPresenterImpl;
import com.daldenia.Vegetables.mvp.view.RegisterView;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.daldenia.Vegetables.widget.ClearableEditText;

public class RegisterActivity extends SwipeActivity implements RegisterView,View.OnClickListener {

    private ClearableEditText mPhoneEt;
    private ClearableEditText mVerificationCodeEt;
    private ClearableEditText mPasswordEt;
    private ClearableEditText mAginpasswordEt;
    private Button mSendCodeBt;
    private Button mRegisterBt;
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    @Override
    public void initView() {
        mPhoneEt = (ClearableEditText) findViewById(R.id.phone_view);
        mVerificationCodeEt = (ClearableEditText) findViewById(R.id.verification_code_view);
        mPasswordEt = (ClearableEditText) findViewById(R.id.password_view);
        mAginpasswordEt = (ClearableEditText) findViewById(R.id.aginpassword_view);
        mSendCodeBt = (Button) findViewById(R.id.bt_sendphonema);
        mRegisterBt = (Button) findViewById(R.id.sure_bt);
        bt_edit = (TextView)findViewById(R.id.bt_edit);
        toolbar = (Toolbar)findViewById(R.id.toolbar_comm);
        textTitle = (TextView)findViewById( R.id.title_tv);
        // The empty third argument and false flag leave this toolbar without the save-style action
        // used on editing screens.
        initToolBar("注册",false,"");
        mSendCodeBt.setOnClickListener(this);
        mRegisterBt.setOnClickListener(this);
        // Sending a code is not gated by any local check in onClick; only the register path
        // validates fields first.
        registerPresenter = new RegisterPresenterImpl(this,this);
    }

    @Override
    public String getPhone() {
        return mPhoneEt.getText().toString();
    }

    @Override
    public String getCode() {
        return mVerificationCodeEt.getText().toString();
    }

    @Override
    public String getPassword() {
        return mPasswordEt.getText().toString();
    }

    @Override
    public String getSurePassword() {
        return mAginpasswordEt.getText().toString();
    }

    /**
     * Kept as a field so a repeated successful send can cancel the running countdown and onDestroy
     * can stop it.
     */
    private CountDownTimer countDownTimer;
    @Override
    public void sendCodeSuccess() {
            // Cancelling first stops two timers from fighting over the button's text and enabled
            // state.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Runs 60000 ms with a tick every 1000 ms. The label shows whole seconds left by
            // integer division, so 45500 ms remaining displays "45 秒".
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button is disabled again on every tick and re-enabled only in onFinish,
                    // so it cannot be pressed during the countdown.
                    mSendCodeBt.setEnabled(false);
                    mSendCodeBt.setBackground(getResources().getDrawable(R.drawable.shape_bg_rect_gray));
                    mSendCodeBt.setText(String.valueOf(millisUntilFinished / 1000) + " 秒");
                }

                @Override
                public void onFinish() {
                    mSendCodeBt.setEnabled(true);
                    mSendCodeBt.setBackground(getResources().getDrawable(R.drawable.shape_bg_rect_red));
                    // After the countdown the label becomes "重新发送" (resend), and another send
                    // restarts the cycle.
                    mSendCodeBt.setText("重新发送");
                }
            };

            countDownTimer.start();
    }

    @Override
    public void registerSuccess(Object object) {
            // The cast expects the presenter to pass a UserEntity.
            UserEntity userEntity = (UserEntity)object;//个人用户信息
            userEntity.setLogin(true);
            // The password stored is taken from the form field, not from the returned entity.
            userEntity.setPassword(getPassword());
            UserSharedPreferences.saveUserEntity(userEntity);
            // Closing LoginActivity first means the back navigation below skips past the login
            // screen.
            VegetablesApplication.finishSingleActivityByClass(LoginActivity.class);
            onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_sendphonema:
                registerPresenter.sendCode();
                break;
            case R.id.sure_bt:
                // Checks run in this order, and only the first failure shows a toast. For example,
                // if every field is filled but the passwords differ, only "两次填写密码不一致" appears.
                if (getPhone().isEmpty()){
                    MyToast.showShortToast("请先填写手机号码");
                }else if (getCode().isEmpty()){
                    MyToast.showShortToast("请先填写验证码");
                }else if (getPassword().isEmpty()){
                    MyToast.showShortToast("请先填写密码");
                }else if(getSurePassword().isEmpty()){
                    MyToast.showShortToast("请先填写确认密码");
                }else if (!getPassword().equals(getSurePassword())){
                    MyToast.showShortToast("两次填写密码不一致");
                }else {
                    registerPresenter.register();
                }
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
            // Cancelled here so no tick or finish callback touches the button after the activity
            // is destroyed.
            if (countDownTimer!=null){
                countDownTimer.cancel();
            }
    }
}
