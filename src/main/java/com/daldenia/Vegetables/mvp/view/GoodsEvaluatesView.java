/*
 * Goods reviews list with paging; the presenter reads the page index and article id and sends the
 * reply to returnData.
 */
package com.daldenia.Vegetables.mvp.view;

public interface GoodsEvaluatesView extends LoadMoreView {

    void initView();

    int getPageIndex();

    int getArticleId();

    void returnData(Object object);

}
