/*
 * Contract for a tabbed coupon-picking screen that reports item selection by position and supplies
 * a type for paged loading.
 */
package com.daldenia.Vegetables.mvp.view;

public interface SelectCouponView extends LoadMoreView {
	void initTab();

	void initView();

	void onItemSelect(int position);

	String getType();
}
