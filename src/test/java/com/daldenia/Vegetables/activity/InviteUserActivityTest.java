/*
 * Tests the invited-friends list. A customer who invited a friend sees that friend, and one who
 * invited nobody sees the list area hidden.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.view.View;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

public class InviteUserActivityTest extends ShopSteps {

    @Test
    public void listsTheFriendsTheCustomerInvited() {
        // This seeded customer has invited 菜友小李.
        loggedIn("13800138000");
        MainActivity main = launchOnMyTab();
        tap(main, "邀请有礼");
        Activity invitation = next(main);
        tap(invitation, "已邀请的好友");
        Activity invited = next(invitation);
        awaitText(invited, "菜友小李");
        assertTrue(shows(invited, "已注册"));
    }

    @Test
    public void hidesTheListWhenNobodyWasInvited() {
        loggedInUser();
        final Activity invited = start(InviteUserActivity.class);
        await(new Callable<Boolean>() {
            public Boolean call() { return invited.findViewById(R.id.data_layout).getVisibility() == View.GONE; }
        });
    }
}
