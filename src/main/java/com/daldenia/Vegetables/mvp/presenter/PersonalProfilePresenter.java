/*
 * Loads the user's profile and submits edits to it.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface PersonalProfilePresenter {
    public void initData();
    public void submitModify();
}
