/*
 * Tests the specials list opened from the home screen's specials header. It checks the list's
 * count and first row, a sort by price, and paging by scrolling. It adds to the cart with and
 * without a logged-in user, and checks that a sort is refused when the reply held no goods list.
 * Paging is checked with Shelf.copiesOf enlarging the list for the block, and one test starts the
 * screen directly with a type extra of "1".
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.main.GoodsListEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SpecialGoodsListActivityTest extends ShopSteps {

    @Test
    public void listsTheSpecialsSortedAndAddsOneToTheCart() {
        Activity specials = specialsScreen();
        RecyclerView list = (RecyclerView) specials.findViewById(R.id.recyclerview_goods);
        awaitFirst(list, "上海青");
        assertEquals(6, list.getAdapter().getItemCount());

        // The first price tap sorts by price, and the second reverses that order.
        tap(specials, "价格");
        tap(specials, "价格");    // dearest first
        awaitFirst(list, "泰国山竹");

        tap(specials, R.id.add_cart_iv);
        // With nobody logged in, the cart button opens login.
        assertEquals(LoginActivity.class.getName(), nextScreen(specials));
        loggedInUser();
        tap(specials, R.id.add_cart_iv);
        awaitToast("已添加购物车");
    }

    @Test
    public void theNextPageIsAddedBelowTheFirst() {
        try (Shelf shelf = Shelf.copiesOf(1, 40)) {    // 46 specials, 40 a page
            Activity specials = specialsScreen();
            RecyclerView list = (RecyclerView) specials.findViewById(R.id.recyclerview_goods);
            awaitFirst(list, "上海青");
            // The first page holds 40 of the 46.
            assertEquals(40, list.getAdapter().getItemCount());
            scrollToEnd(list);
            // Scrolling to the end loads the remaining 6: 40 + 6 = 46.
            assertEquals(46, list.getAdapter().getItemCount());
            list.scrollBy(0, 1000000);    // at the end with nothing more to load
            idle();

            // A price sort starts the list again from its first page.
            specials.findViewById(R.id.sort_price_rl).performClick();
            pullUp(specials);    // at the end of the list, before the new order's first page is back
            // The pull-up made before the new first page arrived must not add a page to it: the
            // list holds exactly the first page's 40 rows.
            awaitRows(list, 40);
        }
    }

    @Test
    public void aSortWithoutAGoodsListIsRefused() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        SpecialGoodsListActivity specials = start(SpecialGoodsListActivity.class, bundle);
        specials.getDataOnNext(new GoodsListEntity());    // a reply that holds no goods list
        // With no list held, the sort is refused with a toast.
        tap(specials, "价格");
        assertEquals("暂无商品列表", toast());
    }

    private static Activity specialsScreen() {
        MainActivity main = launch();
        // The specials open from the home screen's header text, spaces included.
        tap(main, "特价商品    查看更多 >");
        return next(main);
    }
}
