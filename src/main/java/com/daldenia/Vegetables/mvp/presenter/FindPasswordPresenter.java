/*
 * Sends a phone code, then submits phone, code and new password.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface FindPasswordPresenter {
    void sendCode();

    void userGetPassword();
}
