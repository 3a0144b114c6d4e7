/*
 * Contract for a settings screen: view setup followed by data loading.
 */
package com.daldenia.Vegetables.mvp.view;

public interface SettingView {
	void initView();
	void initData();
}
