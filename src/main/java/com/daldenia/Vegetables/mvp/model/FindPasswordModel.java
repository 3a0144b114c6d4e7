/*
 * Declares the two password-recovery steps: sending a code to user_phone, then submitting
 * user_name, random_num and pass_word.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface FindPasswordModel {
    void sendCode(Context context, SubscriberOnNextListener getTicketOnNext, String user_phone);
    void userGetPassword(Context context,SubscriberOnNextListener getTicketOnNext,String user_name,String random_num,String pass_word);
}
