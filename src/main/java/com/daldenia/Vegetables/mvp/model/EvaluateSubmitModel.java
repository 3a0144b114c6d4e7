/*
 * Declares submission of product evaluations, taking the whole EvaluateSubmitEntity with its list
 * of entries and a listener for the response.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.entity.my.EvaluateSubmitEntity;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface EvaluateSubmitModel {
    void submitEvaluate(Context context, SubscriberOnNextListener onNextListener,EvaluateSubmitEntity evaluateSubmitEntity);
}
