/*
 * Own feedback list with paging; replies arrive through returnData.
 */
package com.daldenia.Vegetables.mvp.view;

public interface MyFeedBackView extends LoadMoreView {

    void initView();

    void returnData(Object object);

}
