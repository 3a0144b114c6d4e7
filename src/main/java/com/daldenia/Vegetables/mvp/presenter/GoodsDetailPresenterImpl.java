/*
 * Sends goods detail, cart count and add-to-cart requests to the model, each with its own listener
 * that hands the response to the matching view method. addCart first checks the stored login
 * state. For a logged-in user, the user id goes with the request; otherwise the login screen opens
 * and nothing is sent. The article id from the last addCart call is kept so the success listener
 * can pass it back to the view.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.GoodsDetailModel;
import com.daldenia.Vegetables.mvp.model.GoodsDetailModelImpl;
import com.daldenia.Vegetables.mvp.view.GoodsDetailView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class GoodsDetailPresenterImpl implements GoodsDetailPresenter {

    GoodsDetailView goodsDetailView;
    GoodsDetailModel goodsDetailModel;

    SubscriberOnNextListener getDataOnNext;
    SubscriberOnNextListener addCartOnNext;
    SubscriberOnNextListener getCartCountOnNext;

    /**
     * Set only by addCart just before its request, so it stays empty until an add is sent.
     */
    private String article_id = "";

    public GoodsDetailPresenterImpl(GoodsDetailView fhv) {
        goodsDetailView = fhv;
        goodsDetailModel = new GoodsDetailModelImpl();

        getDataOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                goodsDetailView.initData(object);
            }
        };
        addCartOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                // Reports the id stored by the most recent addCart call, not one tied to this
                // particular response.
                goodsDetailView.addCartSuccess(object,article_id);
                MyToast.showShortToast("已添加购物车");
            }
        };
        getCartCountOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                goodsDetailView.getShoppingCartCount(object);
            }
        };
    }

    @Override
    public void requestData(Context context, int article_id) {
        goodsDetailModel.requestData(context, getDataOnNext, "get_article_detail", article_id);
    }

    @Override
    public void getCartCount(Context context) {
        goodsDetailModel.getCartCount(context, getCartCountOnNext);

    }

    @Override
    public void addCart(Context context, String quantity, String article_id) {
        // Without a login no request goes out, and the stored article id is left unchanged.
        if (UserSharedPreferences.isLogin()){
            this.article_id = article_id;
            goodsDetailModel.addCart(context, addCartOnNext, "add_user_shopping_cart_quantity", quantity, UserSharedPreferences.userId(), article_id);
        } else {
            IntentUtil.StartLoginActivity(context);
        }
    }
}
