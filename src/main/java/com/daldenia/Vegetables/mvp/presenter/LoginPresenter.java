/*
 * Declares password login and login by another account type.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface LoginPresenter {

    void login();

    void otherWayLogin(String userName, String nickName, String type);
}
