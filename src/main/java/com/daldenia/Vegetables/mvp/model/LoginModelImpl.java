/*
 * Sends sign-in requests through MainApi. Password login names the user_login method, while
 * third-party login passes its three values with no method name.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class LoginModelImpl implements LoginModel {
    @Override
    public void login(Context context, SubscriberOnNextListener getTicketOnNext, String user_name, String pass_word) {
        // The user name and password are forwarded unchanged; nothing here checks for empty input.
        MainApi.login(new ProgressSubscriber<>(getTicketOnNext,context),"user_login",user_name,pass_word);
    }

    @Override
    public void otherWayLogin(Context context, SubscriberOnNextListener getTicketOnNext, String third_party_id, String nick_name, String type) {
        // third_party_id, nick_name and type are forwarded unchanged and unchecked, in that order.
        MainApi.otherWayLogin(new ProgressSubscriber<>(getTicketOnNext,context),third_party_id,nick_name,type);
    }
}
