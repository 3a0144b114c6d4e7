/*
 * Connects a rider order detail screen to its model. Each request reads the order id from the view
 * at call time and passes it, with the stored context, to the model. Two listeners are built once
 * in the constructor and reused: one forwards the detail reply to initDataSuccess, the other
 * forwards the delivery confirmation reply to sureSuccess.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.RiderOrderDetailModel;
import com.daldenia.Vegetables.mvp.model.RiderOrderDetailModelImpl;
import com.daldenia.Vegetables.mvp.view.RiderOrderDetailView;
import com.daldenia.Vegetables.utils.MyToast;

public class RiderOrderDetailPresenterImpl implements RiderOrderDetailPresenter {

    private Context context;

    private RiderOrderDetailView riderOrderDetailView;

    private RiderOrderDetailModel riderOrderModel;

    private SubscriberOnNextListener onNextListener;

    private SubscriberOnNextListener sendOnNextListener;

    public RiderOrderDetailPresenterImpl(Context context, RiderOrderDetailView riderOrderDetailView) {
        this.context = context;
        this.riderOrderDetailView = riderOrderDetailView;
        riderOrderModel = new RiderOrderDetailModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                riderOrderDetailView.initDataSuccess(o);
            }
        };
        sendOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                riderOrderDetailView.sureSuccess(o);
                // The toast runs after the view callback, so it appears only if sureSuccess
                // returns without throwing.
                MyToast.showShortToast("确认成功");
            }
        };
    }

    //导乐获取订单详情
    @Override
    public void getRiderOrderDetail() {
        // The view is asked for its id on every call, so a changed id is picked up on the next
        // request.
        riderOrderModel.initData(onNextListener, context, riderOrderDetailView.getId());
    }
    //导乐配送完成
    @Override
    public void riderSendDetail() {
        riderOrderModel.sureSend(sendOnNextListener, context, riderOrderDetailView.getId());
    }
}
