/*
 * Backs the order confirmation screen, which is reached either from a single goods page or from
 * the cart. The from string picks the model calls: "GoodsDetail" identifies goods by article id
 * and count, and "Cart" uses the shopping cart ids. Any other value sends no request. Results
 * return through three listeners to the matching view callbacks.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.OrderSureModel;
import com.daldenia.Vegetables.mvp.model.OrderSureModelImpl;
import com.daldenia.Vegetables.mvp.view.OrderSureView;

public  class OrderSurePresenterImpl  implements OrderSurePresenter{
    private Context context;
    private OrderSureModel orderSureModel;
    private OrderSureView orderSureView;
    private SubscriberOnNextListener initDataOnNext,timeListOnNext,makeOrderSuccessOnNext;

    public OrderSurePresenterImpl(Context context, OrderSureView orderSureView) {
        this.context = context;
        this.orderSureView = orderSureView;
        this.orderSureModel =new OrderSureModelImpl();

        initDataOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                OrderSurePresenterImpl.this.orderSureView.initData(o);
            }
        };
        timeListOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                OrderSurePresenterImpl.this.orderSureView.getDeliveryTimeList(o);
            }
        };
        makeOrderSuccessOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                OrderSurePresenterImpl.this.orderSureView.makeOrderSuccessOnNext(o);
            }
        };
    }

    public void initData(String from) {
        // from must be non-null. A value other than the two literals is ignored without notice.
        if (from.equals("GoodsDetail")) {
            orderSureModel.initFromGoodsDetailData(context, initDataOnNext, orderSureView.getArticleId(), orderSureView.getArticleCount());

        } else if (from.equals("Cart")) {
            orderSureModel.initFromCartData(context, initDataOnNext, orderSureView.getShoppingCartIds());
        }
    }

    @Override
    public void getDeliveryTimeList() {
        orderSureModel.getDeliveryTimeList(context,timeListOnNext);
    }

    @Override
    public void makeOrder(String from) {
        if (from.equals("GoodsDetail")) {
            // Both branches send the same delivery time, address id, message, payment type and
            // coupon id from the view. They differ only in identifying the goods by article id and
            // amount versus cart ids, and both report through makeOrderSuccessOnNext.
            orderSureModel.liJiGouMaiOrderOrderCreate(context, makeOrderSuccessOnNext,
                    orderSureView.getArticleId(), orderSureView.getArticle_amount(),
                   orderSureView.getDeliveryTime(), orderSureView.getAddr_id(),
                    orderSureView.getMessage(),orderSureView.getPayment_type(),
                    orderSureView.getCouponId());
        } else if (from.equals("Cart")) {
            orderSureModel.addNewOrderNopay(context, makeOrderSuccessOnNext, orderSureView.getShoppingCartIds(),orderSureView.getDeliveryTime(), orderSureView.getAddr_id(),orderSureView.getMessage(), orderSureView.getPayment_type(),orderSureView.getCouponId());
        }
    }



}
