/*
 * Profile edit screen: supplies nickname, sex, birthday and email, offers pickers for sex and
 * birthday, and receives the loaded data and the edit reply.
 */
package com.daldenia.Vegetables.mvp.view;

public interface PersonalProfileView {

    void initView();

    String getNickName();

    void selectSex();

    void selectBirthDay();

    String getSex();

    String getBirthDay();

    String getEmail();

    void initData(Object object);

    void editSuccessOnNext(Object object);
}
