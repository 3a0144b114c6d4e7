/*
 * Declares the request for the list of invited users.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface InviteUserActivityPresenter {
    void getInviteUserList();
}
