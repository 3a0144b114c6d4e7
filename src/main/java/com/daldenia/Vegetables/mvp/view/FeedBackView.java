/*
 * Feedback screen: the presenter reads the entered content and closes the screen through
 * finishThis.
 */
package com.daldenia.Vegetables.mvp.view;

public interface FeedBackView {

    void initView();

    String getContent();

    void finishThis();

}
