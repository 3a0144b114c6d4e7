/*
 * Issues the two recovery requests through MainApi under the fixed method names send_user_codes
 * and user_get_password, each with a ProgressSubscriber.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class FindPasswordModelImpl implements FindPasswordModel {
    @Override
    public void sendCode(Context context, SubscriberOnNextListener getTicketOnNext,String user_phone) {
        // The trailing "2" is a fixed argument to MainApi.sendCode, so callers cannot change it.
        MainApi.sendCode(new ProgressSubscriber(getTicketOnNext,context),"send_user_codes",user_phone,"2");
    }

    @Override
    public void userGetPassword(Context context, SubscriberOnNextListener getTicketOnNext, String user_name, String random_num, String pass_word) {
        // All three values are forwarded unchanged, in the order the interface declares them.
        MainApi.userGetPassword(new ProgressSubscriber<>(getTicketOnNext,context),"user_get_password",user_name,random_num,pass_word);
    }
}
