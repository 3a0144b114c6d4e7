/*
 * Paging contract shared by list screens: one hook for loading more and one for refreshing.
 */
package com.daldenia.Vegetables.mvp.view;

public interface LoadMoreView {

    void onLoadMore();

    void onRefresh();
}
