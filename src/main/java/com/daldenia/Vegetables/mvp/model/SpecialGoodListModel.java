/*
 * Contract for a special goods list: loading one page by type and orderNum, and adding one article
 * to the cart with a caller-chosen method name.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface SpecialGoodListModel {
    /*获取猜你喜欢列表*/
    void requestGoodsData(Context context, SubscriberOnNextListener onNextListener, String type, String orderNum,int pageindex);
    //添加商品进购物车
    void addCart(Context context, SubscriberOnNextListener getTicketOnNext, String request_method, String user_id, String article_id);

}
