/*
 * Profile fragment contract with one callback that takes its loaded data.
 */
package com.daldenia.Vegetables.mvp.view;

public interface FragmentMyView {

    void initData(Object o);

}
