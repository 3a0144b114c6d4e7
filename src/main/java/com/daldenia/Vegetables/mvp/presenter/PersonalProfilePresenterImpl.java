/*
 * Loads and saves the user's profile for the profile screen. initData hands the fetched profile to
 * the view. submitModify sends the nickname, sex, birthday and email read from the view; on
 * success it notifies the view and shows a confirmation toast.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.PersonalProfileModel;
import com.daldenia.Vegetables.mvp.model.PersonalProfileModelImpl;
import com.daldenia.Vegetables.mvp.view.PersonalProfileView;
import com.daldenia.Vegetables.utils.MyToast;

public  class PersonalProfilePresenterImpl  implements PersonalProfilePresenter{
    private Context context;
    private PersonalProfileModel personalProfileModel;
    private PersonalProfileView personalProfileView;
    private SubscriberOnNextListener initDataOnNext,submitOnNext;

    public PersonalProfilePresenterImpl(Context context, PersonalProfileView personalProfileView) {
        this.context = context;
        this.personalProfileView = personalProfileView;
        this.personalProfileModel =new PersonalProfileModelImpl();

        initDataOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                PersonalProfilePresenterImpl.this.personalProfileView.initData(o);
            }
        };
        submitOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                PersonalProfilePresenterImpl.this.personalProfileView.editSuccessOnNext(o);
                // The toast follows the view callback and appears only when the model reports a
                // result.
                MyToast.showShortToast("编辑成功!");

            }
        };
    }

    @Override
    public void initData() {
        personalProfileModel.initRequest(context, initDataOnNext);
    }

    @Override
    public void submitModify() {
        // All four fields are read at call time, so the view must already hold the edited values.
        personalProfileModel.submitModify(context, submitOnNext,
                personalProfileView.getNickName(), personalProfileView.getSex(),
                personalProfileView.getBirthDay(), personalProfileView.getEmail());
    }
}
