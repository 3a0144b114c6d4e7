/*
 * Forwards goods-list page requests to the model and sends each response to one of two view
 * callbacks. The caller sets the load-more flag before calling getGoodsList. The single shared
 * listener reads that flag when the response arrives: a next page goes to loadMore and a fresh
 * load goes to getDataOnNext.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.GoodListModel;
import com.daldenia.Vegetables.mvp.model.GoodListModelImpl;
import com.daldenia.Vegetables.mvp.view.GoodsListView;

public class GoodListPresenterImpl implements GoodListPresenter {

    private Context context;
    private GoodsListView goodsListView;
    private GoodListModel goodListModel;
    private SubscriberOnNextListener getGoodsListOnNext;

    /**
     * Read when the response arrives, not when the request is sent, so changing it in between
     * changes which view method receives the data.
     */
    private boolean isLoadMore;

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }


    public GoodListPresenterImpl(Context context, GoodsListView sv) {
        this.context = context;
        goodsListView = sv;
        goodListModel = new GoodListModelImpl();

        getGoodsListOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                if (isLoadMore){
                    goodsListView.loadMore(object);
                } else {
                    goodsListView.getDataOnNext(object);
                }
            }
        };
    }

    @Override
    public void getGoodsList(Context context, String category_id, String child_category_id, String orderNum, int pageindex) {
        goodListModel.requestGoodsData(context, getGoodsListOnNext, category_id, child_category_id, orderNum, pageindex);
    }
}
