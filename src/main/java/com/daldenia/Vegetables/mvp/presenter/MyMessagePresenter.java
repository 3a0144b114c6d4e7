/*
 * Declares paged message loading, marking messages read and deleting one.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface MyMessagePresenter {

    void init(int pageIndex);

    void setReadMessage();

    void delMessage(int id, int position);
}
