/*
 * Declares the invitation-screen requests for the gift list and the invitation description, both
 * taking the listener first and the context second.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface InvitationActivityModel {
	void initData(SubscriberOnNextListener onNextListener, Context context);
	void getInviteDescription(SubscriberOnNextListener onNextListener, Context context);
}
