/*
 * Contract for a screen that sets up its views, then renders a response object.
 */
package com.daldenia.Vegetables.mvp.view;

public interface ServiceView {
	void initView();
	void initData(Object response);
}
