/*
 * Reads phone, code and password from the FindPasswordView and passes them to
 * FindPasswordModelImpl. The two listeners report a sent code and a successful change back to the
 * view. A code request is refused locally with a toast when the phone field is empty, while the
 * final submission forwards whatever the view holds.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.FindPasswordModel;
import com.daldenia.Vegetables.mvp.model.FindPasswordModelImpl;
import com.daldenia.Vegetables.mvp.view.FindPasswordView;
import com.daldenia.Vegetables.utils.MyToast;

public class FindPasswordPresenterImpl implements FindPasswordPresenter {
    private Context context;
    private FindPasswordView findPasswordView;
    private FindPasswordModel findPasswordModel;
    private SubscriberOnNextListener sendCodeOnNext;
    private SubscriberOnNextListener registerOnNext;

    public FindPasswordPresenterImpl(Context context, FindPasswordView view) {
        this.context = context;
        findPasswordView = view;
        findPasswordModel = new FindPasswordModelImpl();
        sendCodeOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                findPasswordView.sendCodeSuccess();
            }
        };
        registerOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                findPasswordView.modifySuccess(o);
            }
        };
    }

    @Override
    public void sendCode() {
        String phone = findPasswordView.getPhone();
        // Only an empty string is rejected: any non-empty text, including spaces, goes to the
        // server, and a null phone would throw here.
        if (phone.isEmpty()) {
            MyToast.showShortToast("请先填写手机号码");
        } else {
            findPasswordModel.sendCode(context, sendCodeOnNext, phone);
        }
    }

    @Override
    public void userGetPassword() {
        // Nothing here checks that sendCode ran first; all three fields are read fresh when this
        // is called.
        findPasswordModel.userGetPassword(context, registerOnNext,
                findPasswordView.getPhone(), findPasswordView.getCode(), findPasswordView.getPassword());
    }
}
