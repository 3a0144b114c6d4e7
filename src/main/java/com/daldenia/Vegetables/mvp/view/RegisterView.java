/*
 * Registration screen that gives the presenter the phone, code and both password entries, with
 * callbacks for code sent and registration done.
 */
package com.daldenia.Vegetables.mvp.view;

public interface RegisterView {

    void initView();

    String getPhone();

    String getCode();

    void sendCodeSuccess();

    String getPassword();

    String getSurePassword();

    void registerSuccess(Object object);
}
