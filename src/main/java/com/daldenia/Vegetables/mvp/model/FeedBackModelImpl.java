/*
 * Passes the feedback text straight to MainApi.submitFeedBack with a ProgressSubscriber; no user
 * id or method-name string is added here.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class FeedBackModelImpl implements FeedBackModel{

	@Override
	public void submitFeedback(Context context, SubscriberOnNextListener onNextListener, String feedback_content) {
		MainApi.submitFeedBack(new ProgressSubscriber<>(onNextListener,context),feedback_content);
	}
}
