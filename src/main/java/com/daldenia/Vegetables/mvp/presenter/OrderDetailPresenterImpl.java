/*
 * Connects the order detail screen to its model. Each request method reads the values it needs
 * from the view when it is called, starts a model request, and passes one of four listeners that
 * forward the result to the matching view callback. The two operation methods branch on an order
 * status code: they either validate and start payment, call a view action, or open the
 * return-goods screen.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;
import android.os.Bundle;

import com.daldenia.Vegetables.activity.ReturnGoodsActivity;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.OrderDetailModel;
import com.daldenia.Vegetables.mvp.model.OrderDetailModelImpl;
import com.daldenia.Vegetables.mvp.view.OrderDetailView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;

public  class OrderDetailPresenterImpl  implements OrderDetailPresenter{
    private Context context;
    private OrderDetailModel orderDetailModel;
    private OrderDetailView orderDetailView;
    /**
     * Each listener is created once in the constructor and reused, so every call of the same
     * request reports to the same view method.
     */
    private SubscriberOnNextListener initDataOnNext,timeListOnNext,makeOrderOnNext,operationOnNext;

    public OrderDetailPresenterImpl(Context context, OrderDetailView orderDetailView) {
        this.context = context;
        this.orderDetailView = orderDetailView;
        this.orderDetailModel =new OrderDetailModelImpl();

        initDataOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                OrderDetailPresenterImpl.this.orderDetailView.initData(o);
            }
        };
        timeListOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                OrderDetailPresenterImpl.this.orderDetailView.getDeliveryTimeList(o);
            }
        };
        makeOrderOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                OrderDetailPresenterImpl.this.orderDetailView.makeOrderSuccessOnNext(o);
            }
        };
        operationOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                OrderDetailPresenterImpl.this.orderDetailView.operationOnNext(o);
            }
        };
    }

    @Override
    public void initData(String orderId) {
        orderDetailModel.initOrder(context, initDataOnNext, orderId);
    }

    @Override
    public void getDeliveryTimeList() {
        orderDetailModel.getDeliveryTimeList(context, timeListOnNext);
    }


    @Override
    public void againOrderNopay() {
        // Sends the delivery time, order number and payment type currently chosen on the screen.
        // Success is reported through makeOrderSuccessOnNext.
        orderDetailModel.againOrderNopay(context, makeOrderOnNext,
                orderDetailView.getDeliveryTime(), orderDetailView.orderNo(),
                orderDetailView.getPayment_type());
    }

    @Override
    public void operationOrder(String requestType) {
        // requestType is passed through unchanged, and the order id is taken from the view.
        orderDetailModel.operationOrder(context,operationOnNext,requestType,orderDetailView.getOrderId());
    }

    @Override
    public void operationOne(String order_status) {
        // Only status "0" is handled; any other status does nothing. A missing payment method is
        // reported before an empty delivery time, and goPay runs only when both are set.
        if (order_status.equals("0")) {
            if (orderDetailView.getPayMethodEntity() == null) {
                MyToast.showShortToast("请选择支付方式");
            }
            else if (orderDetailView.getDeliveryTime().isEmpty()) {
                MyToast.showShortToast("请选择收货时间");
            }
            else
                {
                orderDetailView.goPay();
            }
        }
    }

    @Override
    public void operationTwo(String order_status) {
        // Statuses "-1", "4" and "6" all delete the order. An unlisted code such as "3" has no
        // effect.
        if (order_status.equals("0")) {
            orderDetailView.cancelOrder();
        } else if (order_status.equals("-1")) {
            //删除
            orderDetailView.delOrder();
        } else if (order_status.equals("1")) {
            // The detail entity goes into the Bundle under the key "obj" for ReturnGoodsActivity,
            // so its type must be Serializable.
            Bundle bundle = new Bundle();
            bundle.putSerializable("obj",orderDetailView.getOrderDetailEntity());
            IntentUtil.StartActivity(context, ReturnGoodsActivity.class, bundle);
        } else if (order_status.equals("2")) {
            //取消退款申请
            orderDetailView.cancelRefundOrder();
        } else if (order_status.equals("4")) {
            //删除
            orderDetailView.delOrder();
        } else if (order_status.equals("5")) {
            //确认收货
            orderDetailView.confirmReceipt();
        } else if (order_status.equals("6")) {
            //删除
            orderDetailView.delOrder();
        }
    }

}
