/*
 * Declares the main-screen requests, updateApp and the shopping-cart count, each taking the
 * context before the listener.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface MainActivityModel {
    void updateApp(Context context,SubscriberOnNextListener getTicketOnNext);
    void getShoppingCartCount(Context context,SubscriberOnNextListener getTicketOnNext);
}
