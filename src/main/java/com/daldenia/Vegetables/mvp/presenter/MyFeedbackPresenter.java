/*
 * Declares the request for the user's feedback list.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface MyFeedbackPresenter {
    void getFeedbackList();
}
