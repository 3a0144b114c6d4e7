/*
 * Drives a special goods list. The caller supplies the context, type, orderNum and page for each
 * request. Each reply goes to the view's loadMore or getDataOnNext, chosen by the isLoadMore flag
 * at reply time. Adding to the cart needs a login: with one it sends the user id and goods id,
 * without one it opens the login screen. On success the id is added to the shared cart id list
 * unless an equal entry is already there.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.SpecialGoodListModel;
import com.daldenia.Vegetables.mvp.model.SpecialGoodListModelImpl;
import com.daldenia.Vegetables.mvp.view.SpecialGoodsListView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class SpecialGoodListPresenterImpl implements SpecialGoodListPresenter {

    private Context context;

    private SpecialGoodsListView specialGoodsListView;

    private SpecialGoodListModel specialGoodListModel;

    private SubscriberOnNextListener getGoodsListOnNext;

    private SubscriberOnNextListener addCartOnNext;

    /**
     * Written by addCart just before the request and read by the success listener, so the recorded
     * id is whichever was set last.
     */
    private String goods_id;

    /**
     * When set, the next reply goes to the view's loadMore instead of getDataOnNext.
     */
    private boolean isLoadMore;

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public SpecialGoodListPresenterImpl(Context context, SpecialGoodsListView specialGoodsListView) {
        this.context = context;
        this.specialGoodsListView = specialGoodsListView;
        specialGoodListModel = new SpecialGoodListModelImpl();

        getGoodsListOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                // The flag is checked when the reply comes back, so setLoadMore must hold the
                // intended value until then.
                if (isLoadMore) specialGoodsListView.loadMore(object); else specialGoodsListView.getDataOnNext(object);
            }
        };

        addCartOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                //添加成功
                if (VegetablesApplication.cartIDList.size() > 0) {
                    boolean isHave = false;
                    for (int i = 0; i < VegetablesApplication.cartIDList.size(); i++) {
                        if (VegetablesApplication.cartIDList.get(i).equals(goods_id)) {
                            isHave = true;
                            break;
                        }
                    }
                    if (!isHave) {
                        VegetablesApplication.cartIDList.add(goods_id);
                    }
                } else {
                    VegetablesApplication.cartIDList.add(goods_id);
                }
                MyToast.showLongToast("已添加购物车");


            }
        };
    }

    @Override
    public void getGoodsList(Context context, String type, String orderNum, int sumPage) {
        // Uses the context passed in for the request, not the stored field; the stored one still
        // serves addCart and the login navigation.
        specialGoodListModel.requestGoodsData(context, getGoodsListOnNext,type, orderNum, sumPage);
    }

    @Override
    public void addCart(String goods_id) {
        // Without a login no request is sent and goods_id keeps its earlier value.
        if (UserSharedPreferences.isLogin()) {
            this.goods_id = goods_id;
            specialGoodListModel.addCart(context, addCartOnNext,
                    "add_user_shopping_cart_quantity", UserSharedPreferences.userId(), goods_id);
        } else {
            IntentUtil.StartLoginActivity(context);
        }
    }
}
