/*
 * Runs the sign-up flow. sendCode requests a verification code for the phone number in the view,
 * and register submits the phone, password and code. Only sendCode checks its input, so register
 * sends whatever the view holds.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.RegisterModel;
import com.daldenia.Vegetables.mvp.model.RegisterModelImpl;
import com.daldenia.Vegetables.mvp.view.RegisterView;
import com.daldenia.Vegetables.utils.MyToast;

public  class RegisterPresenterImpl  implements RegisterPresenter{
    private Context context;
    private RegisterView registerView;
    private RegisterModel registerModel;
    private SubscriberOnNextListener sendCodeOnNext,registerOnNext;
    public RegisterPresenterImpl(Context context, RegisterView registerView) {
        this.context = context;
        this.registerView = registerView;
        this.registerModel =new RegisterModelImpl();
        sendCodeOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The result object is ignored; the view only learns that sending succeeded.
                RegisterPresenterImpl.this.registerView.sendCodeSuccess();
            }
        };
        registerOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                RegisterPresenterImpl.this.registerView.registerSuccess(o);
            }
        };
    }

    public void sendCode() {
        String phone = registerView.getPhone();
        // An empty phone shows a prompt toast and sends no request.
        if (phone.isEmpty()) {
            MyToast.showShortToast("请先填写手机号码");
        } else {
            registerModel.sendCode(context, sendCodeOnNext,phone);
        }
    }

    @Override
    public void register() {
        registerModel.register(context,registerOnNext,registerView.getPhone(),registerView.getPassword(),registerView.getCode());
    }


}
