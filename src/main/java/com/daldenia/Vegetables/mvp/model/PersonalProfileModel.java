/*
 * Contract for the personal profile screen: loading the user's details and submitting changes to
 * nickname, sex, birthday and email.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface PersonalProfileModel {
    /*发起网络请求获取数据*/
    void initRequest(Context context, SubscriberOnNextListener onNextListener);

    /*提交修改*/
    void submitModify(Context context, SubscriberOnNextListener onNextListener, String nick_name,String sex, String birthday, String email);
}
