/*
 * Contract a search screen implements: keyword and ordering input, filter switching, cart adds,
 * empty-state display and paged result delivery.
 */
package com.daldenia.Vegetables.mvp.view;

public interface SearchView extends LoadMoreView {
	void initView();
	void emptyLayoutShow(boolean isShow);

	String getKeywords();

	String getOrderNum();

	void changeFilter(int index);

	void addCart(String goods_id);

	void getDataOnNext(Object object);

	void loadMore(Object object);
}
