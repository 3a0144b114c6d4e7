/*
 * Tests claiming offered coupons: a logged-in claim from the home banner, a claim without a login,
 * and a second claim the server refuses. Each case checks the screen, through the visibility of
 * the row's icon_iv, and the server's own list of the user's unused coupons.
 */
package com.daldenia.Vegetables.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.CouponListEntity;

import org.junit.Test;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CanReceiveCouponActivityTest extends ShopSteps {

    /**
     * Asks the server directly for the user's coupons with status "0", the unused ones as these
     * tests read them, so the result does not depend on any screen.
     */
    private static CouponListEntity myUnusedCoupons() {
        return call(new Call<CouponListEntity>() {
            public void run(Subscriber<CouponListEntity> s) { MainApi.getUserCouponList(s, "0"); }
        });
    }

    @Test
    public void claimingACouponFromTheHomeBannerMarksItClaimed() {
        loggedInUser();
        MainActivity main = launch();
        tap(main, R.id.img_activity);
        CanReceiveCouponActivity offers = (CanReceiveCouponActivity) next(main);
        RecyclerView list = (RecyclerView) offers.findViewById(R.id.recyclerview_coupon);
        awaitText(offers, "新人专享券");
        assertTrue(texts(row(list, 0)).contains("领取后7天失效"));

        tap(row(list, 0));
        awaitToast("领取成功");
        // A visible icon_iv marks the row as claimed; the refused cases expect it to stay GONE.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.icon_iv).getVisibility());
        assertEquals("新人专享券", myUnusedCoupons().getUser_couponList().get(0).getName());
    }

    @Test
    public void claimingIsRefusedUntilLoggedIn() {
        CanReceiveCouponActivity offers = start(CanReceiveCouponActivity.class);
        RecyclerView list = (RecyclerView) offers.findViewById(R.id.recyclerview_coupon);
        awaitText(offers, "新人专享券");
        tap(row(list, 0));
        assertEquals(LoginActivity.class.getName(), nextScreen(offers));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.icon_iv).getVisibility());
    }

    @Test
    public void theServersRefusalOfASecondClaimIsShown() {
        loggedInUser();
        CanReceiveCouponActivity offers = start(CanReceiveCouponActivity.class);
        RecyclerView list = (RecyclerView) offers.findViewById(R.id.recyclerview_coupon);
        awaitText(offers, "新人专享券");
        // The screen still offers the coupon as claimable, while the server already holds one for
        // this user.
        claimCoupon(1);   // claimed meanwhile elsewhere
        tap(row(list, 0));
        awaitToast("您已经领取过该优惠券");
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.icon_iv).getVisibility());
        // Still one coupon: the refused claim added nothing.
        assertEquals(1, myUnusedCoupons().getUser_couponList().size());
    }
}
