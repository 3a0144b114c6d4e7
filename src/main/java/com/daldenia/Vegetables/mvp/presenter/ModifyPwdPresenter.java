/*
 * Declares the request that submits a password change.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface ModifyPwdPresenter {
    void userRePassword();
}
