/*
 * Fetches user info via get_user_info for the id stored in UserSharedPreferences. The parameters
 * arrive listener-then-context and are passed to ProgressSubscriber in the same order as
 * elsewhere.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class FragmentMyModelImpl implements FragmentMyModel {
    @Override
    public void initRequest(SubscriberOnNextListener onNextListener, Context context) {
        MainApi.getUserInfo(new ProgressSubscriber(onNextListener,context),"get_user_info",UserSharedPreferences.userId());
    }
}
