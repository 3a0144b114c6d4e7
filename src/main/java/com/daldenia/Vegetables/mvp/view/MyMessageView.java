/*
 * Message list with paging, first and further page callbacks, an empty layout that can be shown or
 * hidden, and deletion by index, with removeMessageOnNext confirming the removed index.
 */
package com.daldenia.Vegetables.mvp.view;

public interface MyMessageView extends LoadMoreView {

    void initView();

    void initData(Object object);

    void loadMoreOnNext(Object object);

    void removeMessageOnNext(int index);

    void nullLayoutShow();

    void nullLayoutHide();

    void delMessage(int index);

}
