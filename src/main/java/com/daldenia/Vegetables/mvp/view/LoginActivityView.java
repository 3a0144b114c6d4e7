/*
 * Login screen: supplies the user name and password, receives the login reply, and gets the reply
 * of another login way through otherWayLogin.
 */
package com.daldenia.Vegetables.mvp.view;

public interface LoginActivityView {

    void initView();

    String getUserName();

    String getPassword();

    void loginSuccess(Object object);

    void initData();

    void otherWayLogin(Object object);
}
