/*
 * Declares the address-list operations: fetching the delivery address list and deleting one
 * address by its id, each taking a listener for the result.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface AddressListModel {
    void getAddressList(Context context, SubscriberOnNextListener getTicketOnNext);
    void delAddressList(Context context,SubscriberOnNextListener getTicketOnNext,String addr_id);
}
