/*
 * Home fragment callbacks: refresh, the data and goods data replies, and the message count
 * together with a call to reload it.
 */
package com.daldenia.Vegetables.mvp.view;

public interface FragmentHomeView {

    void onFresh();

    void updateData(Object object);

    void updateDataGoodsData(Object object);

    void getDataReturn(Object object);

    void getGoodsDataReturn(Object object);

    void getMessageCount(Object object);

    void reLoadMessageCount();

}
