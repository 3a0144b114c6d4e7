/*
 * Passes the integer article id and page index straight to MainApi.getArticleComment; no
 * method-name string or user id is added, and the page index is not checked.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class GoodEvaluatesModelImpl implements GoodEvaluatesModel {
    @Override
    public void getArticleComment(Context context, SubscriberOnNextListener onNextListener, int article_id, int pageindex) {
        MainApi.getArticleComment(new ProgressSubscriber<>(onNextListener,context),article_id,pageindex);
    }
}
