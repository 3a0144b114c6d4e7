/*
 * Declares one request that loads the list of invited users for the given listener.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface InviteUserActivityModel {
	void getInviteUserList(SubscriberOnNextListener onNextListener, Context context);
}
