/*
 * Loads and updates the profile through MainApi. Each call is wrapped in a ProgressSubscriber and
 * keyed by the user id read from UserSharedPreferences at call time.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class PersonalProfileModelImpl implements PersonalProfileModel {
    /*发起网络请求获取数据*/
    @Override
    public void initRequest(Context context, SubscriberOnNextListener onNextListener) {
        MainApi.getUserInfo(new ProgressSubscriber(onNextListener,context),"get_user_info", UserSharedPreferences.userId());
    }
    /*提交修改*/
    @Override
    public void submitModify(Context context, SubscriberOnNextListener onNextListener, String nick_name, String sex, String birthday, String email) {
        // The user id goes first, then nickname, sex, birthday and email in the order the
        // interface declares them.
        MainApi.submitModify(new ProgressSubscriber(onNextListener,context),"update_user_info", UserSharedPreferences.userId(),nick_name,sex,birthday,email);
    }
}
