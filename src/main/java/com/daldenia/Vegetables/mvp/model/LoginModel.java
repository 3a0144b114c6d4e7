/*
 * Declares the two sign-in paths: user name with password, and a third-party id with nick name and
 * a type string.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface LoginModel {
    void login(Context context, SubscriberOnNextListener getTicketOnNext, String user_name, String pass_word);
    void otherWayLogin(Context context,SubscriberOnNextListener getTicketOnNext,String third_party_id,String nick_name,String type);
}
