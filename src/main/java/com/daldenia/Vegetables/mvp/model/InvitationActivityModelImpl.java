/*
 * Both methods only wrap the listener and context in a ProgressSubscriber and call MainApi with no
 * further arguments. initData loads the gift list, and getInviteDescription loads the description.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class InvitationActivityModelImpl implements InvitationActivityModel {
	@Override
	public void initData(SubscriberOnNextListener onNextListener, Context context) {
		MainApi.getInviteGiftList(new ProgressSubscriber( onNextListener,context));
	}

	@Override
	public void getInviteDescription(SubscriberOnNextListener onNextListener, Context context) {
		MainApi.getInviteDescription(new ProgressSubscriber( onNextListener,context));
	}
}
