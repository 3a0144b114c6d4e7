/*
 * Declares a paged goods-list request filtered by category, child category and an order string.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface GoodListModel {
    void requestGoodsData(Context context, SubscriberOnNextListener getTicketOnNext, String category_id, String child_category_id, String orderNum, int pageindex);
}
