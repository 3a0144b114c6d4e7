/*
 * Sends both address requests through MainApi, wrapping the caller's listener and context in a
 * ProgressSubscriber and naming the server method as a fixed string.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class AddressListModelImpl implements AddressListModel {
    @Override
    public void getAddressList(Context context, SubscriberOnNextListener getTicketOnNext) {
        // The user id is read from UserSharedPreferences at call time rather than passed in, so
        // the list always belongs to whichever user is stored then.
        MainApi.getDeliveryAddress(new ProgressSubscriber(getTicketOnNext,context),"get_user_address_list", UserSharedPreferences.userId());
    }

	@Override
	public void delAddressList(Context context, SubscriberOnNextListener getTicketOnNext, String addr_id) {
        // Only the address id goes with delete_user_address; no user id is attached here.
        MainApi.delDeliveryAddress(new ProgressSubscriber<>(getTicketOnNext,context),"delete_user_address",addr_id);
	}
}
