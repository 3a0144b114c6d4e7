/*
 * Calls MainApi.getInviteUserList with only a ProgressSubscriber built from the listener and
 * context; no user id or method name is passed from here.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class InviteUserActivityModelImpl implements InviteUserActivityModel {
	@Override
	public void getInviteUserList(SubscriberOnNextListener onNextListener, Context context) {
		MainApi.getInviteUserList(new ProgressSubscriber(onNextListener,context));
	}
}
