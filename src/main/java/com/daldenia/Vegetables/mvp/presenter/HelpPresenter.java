/*
 * Declares the single request that loads help content for a view.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface HelpPresenter {
    void getHelpData();
}
