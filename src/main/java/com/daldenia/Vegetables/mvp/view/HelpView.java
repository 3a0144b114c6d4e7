/*
 * Help screen contract with a setup call and one callback that takes the loaded data.
 */
package com.daldenia.Vegetables.mvp.view;

public interface HelpView {

    void initView();

    void initData(Object object);

}
