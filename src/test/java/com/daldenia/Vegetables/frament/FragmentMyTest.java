/*
 * UI tests for the My tab. With a user logged in, each row and shortcut must open its own screen;
 * with nobody logged in, most of them must lead to LoginActivity. opened turns the activity each
 * tap started into a short name, with an extra added for the screens that take one, so a single
 * table of pairs can drive the checks.
 */
package com.daldenia.Vegetables.frament;

import android.content.Intent;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.activity.MainActivity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragmentMyTest extends ShopSteps {

    /** The screen the tap started, checked by class and, for the order list, the tab it asks for. */
    private static String opened(MainActivity main) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each tap is checked
        // once and in order; if nothing was started, the intent is null and this throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // E.g. ".activity.ServiceActivity" becomes "ServiceActivity"; the order list then gets its
        // checkTab number added, as in MyOrderListActivity2, and the address screen its from
        // value.
        String name = intent.getComponent().getShortClassName().replace(".activity.", "");
        if (intent.getBundleExtra("MyOrderListActivity") != null) name += intent.getBundleExtra("MyOrderListActivity").getInt("checkTab");
        if (intent.getBundleExtra("MyAddressActivity") != null) name += intent.getBundleExtra("MyAddressActivity").getString("from");
        return name;
    }

    @Test
    public void showsTheUserAndOpensEachScreenFromItsRowsAndShortcuts() {
        UserEntity user = loggedInUser();
        claimCoupon(1);
        MainActivity main = launchOnMyTab();
        // claimCoupon(1) gives one coupon, shown as 1张.
        awaitText(main, "1张");
        assertEquals(user.getNick_name(), text(main, R.id.nick_name_tv));

        String[][] taps = {
                {"配送地址", "MyAddressActivityFragmentMy"}, {"客服中心", "ServiceActivity"},
                {"我的消息", "MessageActivity"}, {"购物帮助", "HelpActivity"},
                {"意见反馈", "MyFeedBackActivity"}, {"设置", "SettingActivity"},
                {"全部", "MyOrderListActivity0"}, {"待付款", "MyOrderListActivity1"},
                {"待发货", "MyOrderListActivity2"}, {"待评价", "MyOrderListActivity3"},
                {"邀请有礼", "InvitationActivity"}, {"优惠券", "CouponActivity"},
                {"我的订单    查看全部订单 >", "MyOrderListActivity"}, {user.getNick_name(), "PersonalProfileActivity"}};
        for (String[] t : taps) {
            tap(main, t[0]);
            // t[0] is the failure message, naming the row that opened the wrong screen; the
            // all-orders link carries no tab extra, so it expects a bare MyOrderListActivity.
            assertEquals(t[0], t[1], opened(main));
        }
    }

    @Test
    public void aLoggedOutUserIsSentToLogInExceptForServiceAndHelp() {
        MainActivity main = launchOnMyTab();
        String[] needLogin = {"登录/注册", "配送地址", "我的消息", "意见反馈", "设置", "全部", "待评价", "邀请有礼", "优惠券"};
        for (String t : needLogin) {
            tap(main, t);
            assertEquals(t, "LoginActivity", opened(main));
        }
        tap(main, "客服中心");
        assertEquals("ServiceActivity", opened(main));
        tap(main, "购物帮助");
        assertEquals("HelpActivity", opened(main));
    }
}
