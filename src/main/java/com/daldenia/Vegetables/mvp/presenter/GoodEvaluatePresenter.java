/*
 * Requests one page of comments for an article.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface GoodEvaluatePresenter {
    void getArticleComment();
}
