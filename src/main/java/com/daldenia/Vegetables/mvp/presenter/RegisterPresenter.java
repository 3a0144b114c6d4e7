/*
 * Sends a verification code and registers a new account.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface RegisterPresenter {
    public void sendCode();
    public void register();
}
