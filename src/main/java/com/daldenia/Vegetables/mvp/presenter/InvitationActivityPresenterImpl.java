/*
 * Serves the invitation page with two model requests that share the constructor's context.
 * initData sends its response straight to the view's initData. getInviteDescription never touches
 * the view: its response is cast to a coupon description entity, and the description text is
 * written into shared preferences for later reads. The two calls are independent of each other.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.entity.my.CouponDescriptionEntity;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.InvitationActivityModel;
import com.daldenia.Vegetables.mvp.model.InvitationActivityModelImpl;
import com.daldenia.Vegetables.mvp.view.InvitationActivityView;
import com.daldenia.Vegetables.utils.SharedPreferencesUtil;

public class InvitationActivityPresenterImpl implements InvitationActivityPresenter {

    private Context context;
    private InvitationActivityView invitationActivityView;
    private InvitationActivityModel invitationActivityModel;
    private SubscriberOnNextListener onNextListener;
    private SubscriberOnNextListener descriptionOnNextListener;
    private SubscriberOnNextListener usersOnNextListener;

    public InvitationActivityPresenterImpl(Context context, InvitationActivityView view) {
        this.context = context;
        invitationActivityView = view;
        invitationActivityModel = new InvitationActivityModelImpl();

        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                    invitationActivityView.initData(object);
            }
        };

        descriptionOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                // Assumes the model delivers a CouponDescriptionEntity for this request; any other
                // type throws ClassCastException inside the callback.
                CouponDescriptionEntity entity = (CouponDescriptionEntity)object;
                SharedPreferencesUtil.saveInviteDescription(entity.getCoupon_description());
            }
        };

        usersOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {

            }
        };
    }

    @Override
    public void initData() {
        invitationActivityModel.initData(onNextListener, context);
    }

    @Override
    public void getInviteDescription() {
        // The result is stored, not shown, so readers of the saved description see it only after
        // this response arrives.
        invitationActivityModel.getInviteDescription(descriptionOnNextListener, context);
    }
}
