package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.CouponModel;
import com.daldenia.Vegetables.mvp.model.CouponModelImpl;
import com.daldenia.Vegetables.mvp.view.CouponView;

/**
 * Each request kind has its own listener, so coupon data and the description reach different view
 * methods.
 */
public class CouponPresenterImpl implements CouponPresenter {
    private Context context;
    private CouponModel couponModel;
    private CouponView couponview;
    private SubscriberOnNextListener onNextListener;
    private SubscriberOnNextListener getCouponDescriptionOnNext;

    public CouponPresenterImpl(Context context, CouponView couponView) {
        this.context = context;
        couponview = couponView;
        couponModel = new CouponModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                couponview.initData(o);
            }
        };
        getCouponDescriptionOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                couponview.getCouponDescription(o);
            }
        };
    }

    @Override
    public void initTypeCoupon() {
        // The coupon type is read from the view at call time, so the view must hold the wanted
        // type before this is called. The reply is handed on only while the view still shows that
        // type: a tab left meanwhile asks again when it is shown, if it has no list yet.
        final String type = couponview.getType();
        couponModel.initTypeCoupon(context, new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (type.equals(couponview.getType())) onNextListener.onNext(o);
            }
        }, type);
    }

    @Override
    public void getCouponDescription() {
        couponModel.getCouponDescription(context, getCouponDescriptionOnNext);
    }
}
