/*
 * Handles rider login. It checks that the user name and password are non-empty, shows a toast for
 * the first one missing, then sends both to the model and passes the result to the view.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.RiderLoginModel;
import com.daldenia.Vegetables.mvp.model.RiderLoginModelImpl;
import com.daldenia.Vegetables.mvp.view.RiderLoginActivityView;
import com.daldenia.Vegetables.utils.MyToast;

public  class RiderLoginPresenterImpl  implements RiderLoginPresenter{
    private Context context;
    private RiderLoginModel loginModel;
    private RiderLoginActivityView loginActivityView;
    private SubscriberOnNextListener loginOnNext;
    public RiderLoginPresenterImpl(Context context, RiderLoginActivityView loginActivityView) {
        this.context = context;
        this.loginActivityView = loginActivityView;
        this.loginModel =new RiderLoginModelImpl();

        loginOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                RiderLoginPresenterImpl.this.loginActivityView.loginSuccess(o);
            }
        };

    }

    public void login() {
        // The user name is checked first, so with both fields empty only the account prompt
        // appears.
        if (loginActivityView.getUserName().isEmpty()) {
            MyToast.showShortToast("请先填写账号");
        } else if (loginActivityView.getPassword().isEmpty()) {
            MyToast.showShortToast("请先填写密码");
        } else {
            // The getters are called again here, so the values sent are the ones read after
            // validation.
            loginModel.login(context,loginOnNext,loginActivityView.getUserName(),loginActivityView.getPassword()
            );
        }
    }


}
