/*
 * Same list contract as SearchView without getKeywords: ordering, filter switching, cart adds,
 * empty-state display and paged results.
 */
package com.daldenia.Vegetables.mvp.view;

public interface SpecialGoodsListView extends LoadMoreView{

	
	 void initView();
	 void emptyLayoutShow(boolean isShow);

	 String getOrderNum();

	 void changeFilter(int index);

	 void addCart(String goods_id);

	 void getDataOnNext(Object object);

	 void loadMore(Object object);
}
