/*
 * Resets a password from a phone number, a verification code, a new password and its confirmation.
 * The send-code button goes straight to the presenter. The confirm button validates the form
 * locally before asking the presenter to change the password. The presenter reads the form through
 * the getters and reports back through sendCodeSuccess, which starts a one-minute lock on the send
 * button, or modifySuccess, which leaves the screen. The countdownTimer field is shared between
 * sendCodeSuccess and onDestroy, so a running countdown can be stopped from either place.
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
import com.daldenia.Vegetables.mvp.presenter.FindPasswordPresenter;
import com.daldenia.Vegetables.mvp.presenter.FindPasswordPresenterImpl;
import com.daldenia.Vegetables.mvp.view.FindPasswordView;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.widget.ClearableEditText;

/**
 * 找回密碼界面
 *
 */
public class FindPasswordActivity extends SwipeActivity implements FindPasswordView, View.OnClickListener {
    private ClearableEditText mPhoneEt, mVerificationCodeEt, mPasswordEt, mAginpasswordEt;
    private Button mRegisterBt;
    private Button mSendCodeBt;
    private FindPasswordPresenter findPasswordPresenter;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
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
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("忘记密码", false, "");
        mSendCodeBt.setOnClickListener(this);
        mRegisterBt.setOnClickListener(this);
        // The activity is passed both as the context and as the view, so the presenter works
        // through this class's getters and callbacks.
        findPasswordPresenter = new FindPasswordPresenterImpl(this, this);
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

    @Override
    public void sendCodeSuccess() {
        // Runs for 60 seconds with a 1-second tick, so the button shows the whole seconds left,
        // e.g. 59500 ms left shows "59 秒". A second successful send cancels the earlier timer
        // before starting its own, so the field always holds the one that runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling and greying the button on every tick keeps it blocked for the whole
                // minute. onFinish re-enables it in red with a resend label.
                mSendCodeBt.setEnabled(false);
                mSendCodeBt.setBackground(getResources().getDrawable(R.drawable.shape_bg_rect_gray));
                mSendCodeBt.setText(String.valueOf((millisUntilFinished / 1000)) + " 秒");
            }

            @Override
            public void onFinish() {
                mSendCodeBt.setEnabled(true);
                mSendCodeBt.setBackground(getResources().getDrawable(R.drawable.shape_bg_rect_red));
                mSendCodeBt.setText("重新发送");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void modifySuccess(Object object) {
        // The result object is not read; success just leaves the screen the same way Back would.
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sendphonema:
                // No local check happens before sending a code; any phone validation is left to
                // the presenter.
                findPasswordPresenter.sendCode();
                break;
            case R.id.sure_bt:
                // Checks run in form order and only the first failure is reported, e.g. a filled
                // phone with an empty code warns about the code. The two passwords are compared
                // only once both are non-empty, using exact, case-sensitive equals, so "abc" and
                // "abc " differ.
                if (getPhone().isEmpty()) {
                    MyToast.showShortToast("请先填写手机号码");
                } else if (getCode().isEmpty()) {
                    MyToast.showShortToast("请先填写验证码");
                } else if (getPassword().isEmpty()) {
                    MyToast.showShortToast("请先填写密码");
                } else if (getSurePassword().isEmpty()) {
                    MyToast.showShortToast("请先填写确认密码");
                } else if (!getPassword().equals(getSurePassword())) {
                    MyToast.showShortToast("两次填写密码不一致");
                } else {
                    findPasswordPresenter.userGetPassword();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from touching the button after the activity is gone.
        if(countDownTimer!=null)
        {
            countDownTimer.cancel();
        }
    }
}
