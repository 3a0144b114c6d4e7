/*
 * Declares a paged request for an article's evaluations, keyed by an integer article id and page
 * index.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface GoodEvaluatesModel {
    void getArticleComment(Context context, SubscriberOnNextListener onNextListener, int article_id, int pageindex);
}
