/*
 * Sends user_re_password with the user name read from UserSharedPreferences.userNane() at call
 * time, so callers supply only the three password strings.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class ModifyPwdModelImpl implements ModifyPwdModel {
    @Override
    public void userRePassword(Context context, SubscriberOnNextListener getTicketOnNext, String old_pass_word, String pass_word, String rpass_word) {
        // All three passwords are forwarded as given; nothing here compares pass_word with
        // rpass_word before the request.
        MainApi.userRePassword(new ProgressSubscriber(getTicketOnNext,context),"user_re_password", UserSharedPreferences.userNane(),old_pass_word,pass_word,rpass_word);
    }
}
