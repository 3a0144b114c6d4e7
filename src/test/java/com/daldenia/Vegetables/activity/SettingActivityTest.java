/*
 * Tests the settings screen reached from the My tab. Its rows open the profile and password
 * screens. Logging out clears the stored login, opens the login screen, and returns the main
 * screen to its home tab, with the My tab showing the logged-out state.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends ShopSteps {

    @Test
    public void opensProfileAndPassword() {
        loggedInUser();
        MainActivity main = launchOnMyTab();
        tap(main, "设置");
        Activity setting = next(main);
        tap(setting, "个人资料");
        assertTrue(next(setting) instanceof PersonalProfileActivity);
        tap(setting, "修改密码");
        assertTrue(next(setting) instanceof ModifyPwdActivity);
    }

    @Test
    public void logsOutBackToTheHomeTab() {
        loggedInUser();
        // A claimed coupon gives the My tab a count of one, so the reset to zero after logout can
        // be seen.
        claimCoupon(1);
        MainActivity main = launchOnMyTab();
        awaitText(main, "1张");
        tap(main, "设置");
        Activity setting = next(main);
        tap(setting, "退出登录");

        assertTrue(setting.isFinishing());
        assertFalse(UserSharedPreferences.isLogin());
        assertTrue(next(setting) instanceof LoginActivity);
        // The main screen is switched to its first tab, the home tab, whose specials header shows.
        assertEquals(0, main.mTabLayout.getCurrentTab());
        assertTrue(shows(main, "特价商品    查看更多 >"));
        // Logged out, the home tab no longer shows the invitation entry.
        assertFalse(shows(main, "邀请有礼"));

        backTo(main);
        tap(main, "我的");
        assertTrue(shows(main, "登录/注册"));
        // The coupon count drops to zero after logout.
        assertEquals("0张", text(main, R.id.coupon_count_tv));
    }
}
