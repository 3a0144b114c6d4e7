/*
 * Connects the goods screen to FragmentGoodsModelImpl through three listeners built once in the
 * constructor. Category replies go to setVategory. Goods pages go to loadMoreGoodsListView when
 * isLoadMore is set and to setGoodsListView otherwise, so the caller sets the flag before
 * requesting a page. Adding to the cart needs a logged-in user; otherwise the login screen opens
 * and no request is sent.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.FragmentGoodsModel;
import com.daldenia.Vegetables.mvp.model.FragmentGoodsModelImpl;
import com.daldenia.Vegetables.mvp.view.FragmentGoodsView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class FragmentGoodsPresenterImpl implements FragmentGoodsPresenter {
    /**
     * Checked when a page reply arrives, and it keeps whatever value the caller last set, since
     * nothing in this class resets it.
     */
    private boolean isLoadMore = false;
    /**
     * Article id of the latest add-to-cart request, handed to the view with the reply; a second
     * add before the first reply returns overwrites it.
     */
    private String article_id = "";

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    FragmentGoodsView fragmentGoodsView;

    FragmentGoodsModel fragmentGoodsModel;
    SubscriberOnNextListener getCategoryOnNext;
    SubscriberOnNextListener getGoodsListOnNext;
    SubscriberOnNextListener addCartOnNext;


    /**
     * The Context argument is not kept; each request method takes its own.
     */
    public FragmentGoodsPresenterImpl(Context context, FragmentGoodsView fhv) {
        fragmentGoodsView = fhv;
        fragmentGoodsModel = new FragmentGoodsModelImpl();
        getCategoryOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                fragmentGoodsView.setVategory(o);
            }
        };
        getGoodsListOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (isLoadMore()) {
                    fragmentGoodsView.loadMoreGoodsListView(o);
                } else {
                    fragmentGoodsView.setGoodsListView(o);
                }
            }
        };
        addCartOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                fragmentGoodsView.addCartOnNext(o, article_id);
                MyToast.showShortToast("已添加购物车");
            }
        };
    }

    @Override
    public void initRequestData(Context context) {
        fragmentGoodsModel.requestData(context, getCategoryOnNext);
    }

    @Override
    public void getGoodsList(Context context, String child_special_type, String category_id, String child_category_id, String orderNum, int pageindex) {
        fragmentGoodsModel.requestGoodsData(context, getGoodsListOnNext, child_special_type, category_id, child_category_id, orderNum, pageindex);
    }

    @Override
    public void addCart(Context context, String article_id) {
        if (UserSharedPreferences.isLogin()) {
            // Stored before the request so that addCartOnNext can pass the same id to the view.
            this.article_id = article_id;
            fragmentGoodsModel.addCart(context, addCartOnNext, "add_user_shopping_cart_quantity", UserSharedPreferences.userId(), article_id);
        } else {
            IntentUtil.StartLoginActivity(context);
        }
    }
}
