/*
 * Rider login screen: supplies the user name and password and receives the login reply.
 */
package com.daldenia.Vegetables.mvp.view;

public interface RiderLoginActivityView {

    void initView();

    void initData();

    String getPassword();

    String getUserName();

    void loginSuccess(Object object);
}
