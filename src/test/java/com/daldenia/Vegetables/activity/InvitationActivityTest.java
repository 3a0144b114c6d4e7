/*
 * Tests the invitation screen opened from the my tab. It covers the gift tiers, the rules dialog,
 * and sharing the invitation link through a chooser.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.SharedPreferencesUtil;
import com.daldenia.Vegetables.widget.dialog.CouponHintDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvitationActivityTest extends ShopSteps {

    @Test
    public void showsTheGiftsAndRulesAndSharesTheInvitationLink() {
        UserEntity user = loggedInUser();
        MainActivity main = launchOnMyTab();
        tap(main, "邀请有礼");
        Activity invitation = next(main);
        awaitText(invitation, "邀请1位好友");
        assertTrue(shows(invitation, "邀请3位好友") && shows(invitation, "邀请5位好友") && shows(invitation, "5位"));
        // Waits until the invitation description has been stored in shared preferences before the
        // rules dialog is opened.
        await(new Callable<Boolean>() {
            public Boolean call() { return SharedPreferencesUtil.returnInviteDescription() != null; }
        });

        tap(invitation, R.id.invitation_description_tv);
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof CouponHintDialog && rules.isShowing());
        tap(invitation, "我知道了");
        assertFalse(rules.isShowing());

        tap(invitation, "邀请好友");
        tap(dialogView().findViewById(R.id.share_iv_wechat));
        Intent chooser = shadowOf(invitation).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The invite code is VG followed by the user id padded to five digits; for example, user
        // 42 gives VG00042.
        assertTrue(text, text.endsWith("register.html?invite_code=" + String.format("VG%05d", Integer.parseInt(user.getUser_id()))));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    }
}
