/*
 * Starts the one request whose reply fills the view.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface FragmentMyPresenter {
    void initRequest();
}
