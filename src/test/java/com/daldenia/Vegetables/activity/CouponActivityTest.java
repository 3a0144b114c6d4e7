/*
 * Tests the customer's coupon screen, whose tabs list unused, used and expired coupons, along with
 * its rules dialog and the use button that returns to the main screen. Coupons are set up on the
 * server first: claimed directly, and one spent by placing an unpaid order through MainApi. Each
 * tab therefore has known content before the screen opens.
 */
package com.daldenia.Vegetables.activity;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.OrderSureEntity;
import com.daldenia.Vegetables.http.entity.my.OrderSureReturnEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

import java.util.Arrays;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponActivityTest extends ShopSteps {

    /** Spends the customer's one usable coupon on an order of the goods. */
    private static void spendCoupon(int articleId, int quantity) {
        addToCart(articleId, quantity);
        addAddress("王小菜", "13800138000", "杭州市|西湖区|翠苑一区", "3幢501室", true);
        // Takes the id of the first cart line, the line the order is placed for.
        final String line = String.valueOf(cartOnServer().getUser_shopping_cart_List().get(0).getId());
        // The order preview supplies the ids the order needs: the first saved address and the
        // first coupon the server lists as usable for this line.
        OrderSureEntity preview = call(new Call<OrderSureEntity>() {
            public void run(Subscriber<OrderSureEntity> s) { MainApi.cartOrderInfo(s, "orderInfo", line, UserSharedPreferences.userId()); }
        });
        final String address = String.valueOf(preview.getAddress_detail().get(0).getId());
        final int coupon = preview.getCouponList().getCoupon_list_use().get(0).getId();
        // Placing the unpaid order with that coupon moves it from unused to used, which the second
        // test then sees on the screen.
        call(new Call<OrderSureReturnEntity>() {
            public void run(Subscriber<OrderSureReturnEntity> s) {
                MainApi.addNewOrderNopay(s, "add_new_order_nopay", line, "明天09:00-11:00", address, "", "2", coupon);
            }
        });
    }

    @Test
    public void aTabLeftBeforeItsCouponsCameDoesNotTakeTheOtherTabsPlace() {
        loggedInUser();
        claimCoupon(2);   // 满50减10, unused; nothing used yet
        CouponActivity coupons = start(CouponActivity.class);
        View screen = root(coupons);
        awaitText(screen, "满50减10");
        ViewGroup tabs = (ViewGroup) ((CommonTabLayout) coupons.findViewById(R.id.layout_tab)).getChildAt(0);
        synchronized (server) {   // the used coupons are slow to come; the user goes back to the unused ones
            tabs.getChildAt(1).performClick();
            tabs.getChildAt(0).performClick();
        }
        // Once the late reply for the used tab is in, the unused tab must still show its coupon
        // and its use button.
        settle();
        assertTrue(find(screen, "满50减10") != null && find(screen, "去使用") != null);

        // The used tab still loads normally afterwards; with nothing spent, it shows the empty
        // message.
        tap(screen, "已使用");
        awaitText(screen, "亲,暂无该类优惠券哦");
    }

    @Test
    public void myCouponsByStateWithTheRulesAndUseOpensTheGoodsTab() throws Exception {
        loggedInUser();
        claimCoupon(1);   // 新人专享券, from 20: spent below on 20.40
        claimCoupon(2);   // 满50减10
        spendCoupon(8, 3);
        MainActivity main = launchOnMyTab();
        tap(main, R.id.coupon_layout);
        CouponActivity coupons = (CouponActivity) next(main);
        View screen = root(coupons);
        awaitText(screen, "满50减10");
        // The spent coupon no longer appears among the unused ones.
        assertTrue(find(screen, "新人专享券") == null);

        tap(screen, "已使用");
        awaitText(screen, "新人专享券");
        assertTrue(find(screen, "满50减10") == null && find(screen, "去使用") == null);
        tap(screen, "已过期");
        awaitText(screen, "亲,暂无该类优惠券哦");

        // right_iv opens the usage rules dialog, whose text is loaded into a WebView as data.
        tap(coupons, R.id.right_iv);
        assertTrue(texts(dialogView()).containsAll(Arrays.asList("使用优惠券说明", "我知道了")));
        WebView rules = (WebView) dialogView().findViewById(R.id.content_webview);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("每笔订单限用一张"));
        tap(dialogView(), "我知道了");

        tap(screen, "未使用");
        tap(screen, "去使用");
        // Tapping use switches the running main screen to tab index 1 and returns to it.
        assertEquals(1, main.mTabLayout.getCurrentTab());
        assertEquals(MainActivity.class.getName(), nextScreen(coupons));
        // the running main screen comes back (on the goods tab) rather than a new one on the home tab
        ActivityInfo info = main.getPackageManager().getActivityInfo(new ComponentName(main, MainActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }
}
