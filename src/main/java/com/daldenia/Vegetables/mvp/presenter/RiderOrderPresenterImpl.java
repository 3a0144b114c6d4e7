package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.RiderOrderModel;
import com.daldenia.Vegetables.mvp.model.RiderOrderModelImpl;
import com.daldenia.Vegetables.mvp.view.RiderActivityView;
import com.daldenia.Vegetables.utils.MyToast;

/**
 * Presenter for the rider order list: pages the list and confirms delivery of one order.
 */
public class RiderOrderPresenterImpl implements RiderOrderPresenter {

    private Context context;

    private RiderActivityView riderActivityView;

    private RiderOrderModel riderOrderModel;

    private SubscriberOnNextListener onNextListener;

    private SubscriberOnNextListener sendOnNextListener;

    public RiderOrderPresenterImpl(Context context, RiderActivityView riderActivityView) {
        this.context = context;
        this.riderActivityView = riderActivityView;
        riderOrderModel = new RiderOrderModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                riderActivityView.returnData(o);
            }
        };
        // A single listener serves every confirmation, so the view learns of the result without
        // the order id or row.
        sendOnNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                riderActivityView.sureSuccess(o);
                MyToast.showShortToast("确认成功");
            }
        };
    }

    //获取导乐的订单列表
    @Override
    public void getRiderOrderList() {
        // Type and page index are read from the view on each call, so paging and tab state belong
        // to the view. The reply is handed on only while the view still shows that type: a tab
        // left meanwhile asks again when it is shown, if it has no list yet.
        final int type = riderActivityView.getType();
        riderOrderModel.getRiderOrderList(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (type == riderActivityView.getType()) onNextListener.onNext(o);
            }
        }, context, type,riderActivityView.getPageIndex());
    }
    //导乐配送完成
    @Override
    public void riderSendDetail(int orderId) {
        // The result reaches the view only through sureSuccess; the order id is not passed back.
        riderOrderModel.riderSendDetail(sendOnNextListener, context, orderId);
    }

}
