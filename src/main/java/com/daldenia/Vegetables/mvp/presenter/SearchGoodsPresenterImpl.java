/*
 * Drives a goods search screen. A search reads the keywords and orderNum from the view and passes
 * the page number through. Each reply goes to the view's loadMore or getDataOnNext, depending on
 * the isLoadMore flag. Adding to the cart sends the user id and goods id when logged in and opens
 * login otherwise. On success the id joins the shared cart id list at most once.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.SearchGoodsModel;
import com.daldenia.Vegetables.mvp.model.SearchGoodsModelImpl;
import com.daldenia.Vegetables.mvp.view.SearchView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class SearchGoodsPresenterImpl implements SearchGoodsPresenter {

    private Context context;

    private SearchView searchView;

    private SearchGoodsModel searchGoodsModel;

    private SubscriberOnNextListener getGoodsListOnNext;

    private SubscriberOnNextListener addCartOnNext;

    /**
     * Set by addCart before the request is sent and read by the success listener, so the listener
     * records whichever id was set last.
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

    public SearchGoodsPresenterImpl(Context context, SearchView searchView) {
        this.context = context;
        this.searchView = searchView;
        searchGoodsModel = new SearchGoodsModelImpl();

        getGoodsListOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                // The flag is read when the reply arrives, not when the request is sent, so its
                // value at reply time picks the target method.
                if (isLoadMore) searchView.loadMore(object); else searchView.getDataOnNext(object);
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
    public void getSearchArticleList(int sumPage) {
        // The keywords and orderNum come from the view on each call, and only the page number
        // comes from the caller.
        searchGoodsModel.requestGoodsData(context, getGoodsListOnNext, searchView.getKeywords(), searchView.getOrderNum(), sumPage);
    }

    @Override
    public void addCart(String goods_id) {
        // The id is stored only on the logged-in path; the login path sends no request and changes
        // no state.
        if (UserSharedPreferences.isLogin()) {
            this.goods_id = goods_id;
            searchGoodsModel.addCart(context, addCartOnNext,
                    "add_user_shopping_cart_quantity", UserSharedPreferences.userId(), goods_id);
        } else {
            IntentUtil.StartLoginActivity(context);
        }
    }
}
