/*
 * Evaluation submit screen with paging; updateSubmitEntity passes a score and text together with
 * an item index.
 */
package com.daldenia.Vegetables.mvp.view;

public interface EvaluateSubmitView extends LoadMoreView {

    void initView();

    void finishActivity();

    void updateSubmitEntity(int score, String data,int index);

}
