/*
 * Declares requests for invitation page data and the invite description.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface InvitationActivityPresenter {
    void initData();

    void getInviteDescription();
}
