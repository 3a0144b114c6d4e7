/*
 * Goods list screen: getDataOnNext takes the first page and loadMore later ones, getOrderNum
 * supplies the orderNum for requests, and changeFilter takes a filter value.
 */
package com.daldenia.Vegetables.mvp.view;

public interface GoodsListView extends LoadMoreView {

    void initView();

    void getDataOnNext(Object object);

    String getOrderNum();

    void changeFilter(int filter);

    void loadMore(Object object);

}
