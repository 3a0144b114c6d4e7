/*
 * Connects the coupon claiming screen to its model through three listeners that forward results to
 * the view. It keeps no view field. The view is a final constructor parameter captured by the
 * listeners, and no request reads input from it.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.ReceiveCouponModel;
import com.daldenia.Vegetables.mvp.model.ReceiveCouponModelImpl;
import com.daldenia.Vegetables.mvp.view.CanReceiveCouponView;

public  class ReceiveCouponPresenterImpl  implements ReceiveCouponPresenter{
    private Context context;
    private ReceiveCouponModel receiveCouponModel;
    private SubscriberOnNextListener onNextListener, addNewOnNextListener,getCouponDescriptionOnNext;

    /**
     * The parameter is final so the anonymous listeners can capture it.
     */
    public ReceiveCouponPresenterImpl(Context context, final CanReceiveCouponView canReceiveCouponView) {
        this.context = context;
        this.receiveCouponModel = new ReceiveCouponModelImpl();

        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                canReceiveCouponView.initRequest(o);
            }
        };

        addNewOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                canReceiveCouponView.addNewUserCoupon(o);
            }
        };
        getCouponDescriptionOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                canReceiveCouponView.getCouponDescription(o);
            }
        };
    }

    public void initRequestData() {
        receiveCouponModel.initCouponList(context, onNextListener);
    }

    @Override
    public void addNewUserCoupon(int couponId) {
        // couponId is passed unchanged; the result goes to the view's addNewUserCoupon.
        receiveCouponModel.addNewUserCoupon(context, addNewOnNextListener, couponId);
    }

    @Override
    public void getCouponDescription() {
        receiveCouponModel.getCouponDescription(context,getCouponDescriptionOnNext);
    }

}
