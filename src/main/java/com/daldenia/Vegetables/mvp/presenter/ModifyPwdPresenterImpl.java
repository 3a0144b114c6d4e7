/*
 * Submits a password change for the view. userRePassword reads the old, new and confirmation
 * passwords from the view and hands all three to the model with no checks here. The one listener
 * passes any success response to the view's submitSuccessOnNext.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.ModifyPwdModel;
import com.daldenia.Vegetables.mvp.model.ModifyPwdModelImpl;
import com.daldenia.Vegetables.mvp.view.ModifyPwdView;

public class ModifyPwdPresenterImpl implements ModifyPwdPresenter {

    private Context context;
    private ModifyPwdView modifyPwdView;
    private ModifyPwdModel modifyPwdModel;
    private SubscriberOnNextListener submitOnNext;

    public ModifyPwdPresenterImpl(Context context, ModifyPwdView mv) {
        this.context = context;
        modifyPwdView = mv;
        modifyPwdModel = new ModifyPwdModelImpl();

        submitOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                modifyPwdView.submitSuccessOnNext(object);
            }
        };
    }


    @Override
    public void userRePassword() {
        modifyPwdModel.userRePassword(context, submitOnNext, modifyPwdView.getOldPassword(), modifyPwdView.getNewPassword(), modifyPwdView.getSurePassword());
    }
}
