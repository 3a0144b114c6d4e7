/*
 * Backs the return-goods screen. One call fetches the refund reason list for the view to display.
 * The other submits the return with the order id, reason and explanation read from the view, and
 * each request has its own listener.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.ReturnGoodsModel;
import com.daldenia.Vegetables.mvp.model.ReturnGoodsModelImpl;
import com.daldenia.Vegetables.mvp.view.ReturnGoodsView;

public  class ReturnGoodsPresenterImpl  implements ReturnGoodsPresenter{
    private Context context;
    private ReturnGoodsModel returnGoodsModel;
    private ReturnGoodsView returnGoodsView;
    private SubscriberOnNextListener submitSuccessOnNext ,getRefundReasonInfoOnNext;

    public ReturnGoodsPresenterImpl(Context context, ReturnGoodsView returnGoodsView) {
        this.context = context;
        this.returnGoodsView = returnGoodsView;
        this.returnGoodsModel =new ReturnGoodsModelImpl();
        submitSuccessOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                ReturnGoodsPresenterImpl.this.returnGoodsView.submitSuccessOnNext(o);
            }
        };

        getRefundReasonInfoOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                ReturnGoodsPresenterImpl.this.returnGoodsView.getRefundReasonInfo(o);
            }
        };


    }

    @Override
    public void getRefundReasonInfo() {
        returnGoodsModel.getRefundReasonInfo(context,getRefundReasonInfoOnNext);
    }

    @Override
    public void sendSubmitRequest() {
        // Values are read at call time without checks, so an empty reason or explanation is sent
        // as is.
        returnGoodsModel.submitReturnRequest(context, submitSuccessOnNext,
                returnGoodsView.orderID(), returnGoodsView.getReason(), returnGoodsView.getExplain());

    }
}
