/*
 * Requests the list of invited users through the model, using the context captured at
 * construction, and passes each response unchanged to the view's initData. The listener is created
 * once and shared by every getInviteUserList call, so each call refreshes the view with its own
 * response.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.InviteUserActivityModel;
import com.daldenia.Vegetables.mvp.model.InviteUserActivityModelImpl;
import com.daldenia.Vegetables.mvp.view.InviteUserActivityView;

public class InviteUserActivityPresenterImpl implements InviteUserActivityPresenter{

    private Context context;
    private InviteUserActivityView inviteUserActivityView;
    private InviteUserActivityModel inviteUserActivityModel;
    private SubscriberOnNextListener usersOnNextListener;

    public InviteUserActivityPresenterImpl(Context context, InviteUserActivityView view) {
        this.context = context;
        inviteUserActivityView = view;
        inviteUserActivityModel = new InviteUserActivityModelImpl();

        usersOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                    inviteUserActivityView.initData(object);
            }
        };
    }

    @Override
    public void getInviteUserList() {
        inviteUserActivityModel.getInviteUserList(usersOnNextListener, context);
    }
}
