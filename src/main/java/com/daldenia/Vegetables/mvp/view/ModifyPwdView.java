/*
 * Password change screen: supplies the old, new and confirmation passwords and receives the submit
 * reply.
 */
package com.daldenia.Vegetables.mvp.view;

public interface ModifyPwdView {

    String getOldPassword();

    String getNewPassword();

    String getSurePassword();

    void submitSuccessOnNext(Object object);

    void initView();
}
