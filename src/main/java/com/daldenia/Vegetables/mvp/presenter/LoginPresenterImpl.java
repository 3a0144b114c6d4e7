/*
 * Validates and submits logins for the login screen. Password login reads the user name and
 * password from the view. The other login path sends the caller's user name, nickname and type
 * without checks. Each path has its own listener that forwards the response to a separate view
 * method.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.LoginModel;
import com.daldenia.Vegetables.mvp.model.LoginModelImpl;
import com.daldenia.Vegetables.mvp.view.LoginActivityView;
import com.daldenia.Vegetables.utils.MyToast;

public class LoginPresenterImpl implements LoginPresenter {

    private Context context;
    private LoginActivityView loginActivityView;
    private LoginModel loginModel;
    private SubscriberOnNextListener loginOnNext;
    private SubscriberOnNextListener otherWayLoginOnNext;

    public LoginPresenterImpl(Context context, LoginActivityView loginView) {
        this.context = context;
        loginActivityView = loginView;
        loginModel = new LoginModelImpl();
        loginOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                loginActivityView.loginSuccess(object);
            }
        };

        otherWayLoginOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                loginActivityView.otherWayLogin(object);
            }
        };
    }

    @Override
    public void login() {
        // Checks run in order, so an empty user name is reported before an empty password and at
        // most one toast appears; a request is sent only when both fields are non-empty.
        if (loginActivityView.getUserName().isEmpty()) {
            MyToast.showShortToast("请先填写昵称或手机号码");
        } else if (loginActivityView.getPassword().isEmpty()) {
            MyToast.showShortToast("请先填写密码");
        } else {
            // Reads both fields from the view again rather than reusing the values just checked.
            loginModel.login(context, loginOnNext, loginActivityView.getUserName(), loginActivityView.getPassword());
        }
    }

    @Override
    public void otherWayLogin(String userName, String nickName, String type) {
        loginModel.otherWayLogin(context, otherWayLoginOnNext, userName, nickName, type);
    }
}
