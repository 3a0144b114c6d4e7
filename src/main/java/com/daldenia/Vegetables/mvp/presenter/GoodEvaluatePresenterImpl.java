/*
 * Fetches an article's comments through GoodEvaluatesModelImpl and passes each reply unchanged to
 * the view's returnData.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.GoodEvaluatesModel;
import com.daldenia.Vegetables.mvp.model.GoodEvaluatesModelImpl;
import com.daldenia.Vegetables.mvp.view.GoodsEvaluatesView;

public class GoodEvaluatePresenterImpl implements GoodEvaluatePresenter {

    private Context context;
    private GoodEvaluatesModel goodEvaluatesModel;
    private SubscriberOnNextListener onNextListener;
    private GoodsEvaluatesView goodsEvaluatesView;

    public GoodEvaluatePresenterImpl(Context context, GoodsEvaluatesView view) {
        this.context = context;
        goodsEvaluatesView = view;
        goodEvaluatesModel = new GoodEvaluatesModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                goodsEvaluatesView.returnData(o);
            }
        };
    }

    @Override
    public void getArticleComment() {
        // The article id and page index are read from the view on each call, so paging works by
        // changing the view's index before calling again; the presenter keeps no page count of its
        // own.
        goodEvaluatesModel.getArticleComment(context, onNextListener, goodsEvaluatesView.getArticleId(), goodsEvaluatesView.getPageIndex());
    }


}
