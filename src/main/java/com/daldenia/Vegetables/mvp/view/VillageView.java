/*
 * Contract for a list screen that sets up views, loads data and reports item clicks by position.
 */
package com.daldenia.Vegetables.mvp.view;

public interface VillageView {
	 void initView();
	 void initData();
	 void OnClickItemCallBack(int position);
}
