/*
 * Submits the feedback text that the view currently holds.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface FeedbackPresenter {
    void submitFeedback();
}
