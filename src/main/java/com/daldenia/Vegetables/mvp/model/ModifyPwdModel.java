/*
 * Declares a password-change request carrying old_pass_word, pass_word and rpass_word, with the
 * result reported to a listener.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface ModifyPwdModel {
    void userRePassword(Context context,SubscriberOnNextListener getTicketOnNext,String old_pass_word,String pass_word,String rpass_word);
}
