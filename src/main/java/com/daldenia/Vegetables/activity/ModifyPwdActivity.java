/*
 * Screen for changing the user's password (修改密码). A tap on the save button checks the old, new and
 * confirmation fields locally, and only then asks the presenter to submit. The presenter is given
 * this activity as its view. On the success callback, the new password is written into the user
 * entity kept by UserSharedPreferences, so the stored copy matches the server.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.mvp.presenter.ModifyPwdPresenter;
import com.daldenia.Vegetables.mvp.presenter.ModifyPwdPresenterImpl;
import com.daldenia.Vegetables.mvp.view.ModifyPwdView;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

/**
 * 修改密码
 */
public class ModifyPwdActivity extends SwipeActivity implements ModifyPwdView, View.OnClickListener {
    private Button saveview;
    private EditText mOldPwdEditText;
    private EditText mNewPwdEditText;
    private EditText mSureNewPwdEditText;
    private ModifyPwdPresenter modifyPwdPresenter;

    private static final String TAG = "ModifyPwdActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_settings_modify_pwd);

        initView();
    }

    @Override
    public void initView() {
        saveview = (Button) findViewById(R.id.save_view);
        mOldPwdEditText = (EditText) findViewById(R.id.modifypwd_oldpwd);
        mNewPwdEditText = (EditText) findViewById(R.id.modifypwd_newpwd);
        mSureNewPwdEditText = (EditText) findViewById(R.id.modifypwd_sure_newpwd);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        initToolBar("修改密码", false, "");

        saveview.setOnClickListener(this);
        // The presenter is created last in initView, once the fields and click listener exist;
        // onClick depends on it being non-null.
        modifyPwdPresenter = new ModifyPwdPresenterImpl(this, this);
    }

    @Override
    public String getOldPassword() {
        return mOldPwdEditText.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return mNewPwdEditText.getText().toString();
    }

    @Override
    public String getSurePassword() {
        return mSureNewPwdEditText.getText().toString();
    }

    @Override
    public void submitSuccessOnNext(Object object) {
        UserEntity userInfoBean = UserSharedPreferences.returnUserEntity();
        // The new password is read from the field at callback time, not copied at submit time, so
        // the stored value is whatever the field holds when the success arrives.
        userInfoBean.setPassword(getNewPassword());
        UserSharedPreferences.saveUserEntity(userInfoBean);
        MyToast.showShortToast("修改成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_view:
                // Checks run in order: old, new, confirm, then match. The first one that fails
                // shows its toast and returns, so a tap shows at most one message. isEmpty does
                // not trim, so a field holding only spaces passes.
                if (getOldPassword().isEmpty()) {
                    MyToast.showShortToast("请输入旧密码");
                    return;
                }
                if (getNewPassword().isEmpty()) {
                    MyToast.showShortToast("请输入新密码");
                    return;
                }
                if (getSurePassword().isEmpty()) {
                    MyToast.showShortToast("请输入确认密码");
                    return;
                }
                // Example: new "abc" and confirm "abd" fail equals, so the mismatch toast shows
                // and no request is made.
                if (!getNewPassword().equals(getSurePassword())) {
                    MyToast.showShortToast("两次密码输入不一致");
                    return;
                }

                // Reached only when all four checks pass.
                modifyPwdPresenter.userRePassword();


                break;
        }
    }
}
