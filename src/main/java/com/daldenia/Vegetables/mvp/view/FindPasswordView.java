/*
 * Password reset screen that gives the presenter the phone, code and both password entries, with
 * callbacks for code sent and for modification done.
 */
package com.daldenia.Vegetables.mvp.view;

public interface FindPasswordView {

    void initView();

    String getPhone();

    String getCode();

    void sendCodeSuccess();

    String getPassword();

    String getSurePassword();

    void modifySuccess(Object object);
}
