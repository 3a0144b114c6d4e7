package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.ShopSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SpecialGoodsListActivityTest extends ShopSteps {

    @Test
    public void listsTheSpecialsSortedAndAddsOneToTheCart() {
        Activity specials = specialsScreen();
        RecyclerView list = (RecyclerView) specials.findViewById(R.id.recyclerview_goods);
        awaitFirst(list, "上海青");
        assertEquals(6, list.getAdapter().getItemCount());

        tap(specials, "价格");
        tap(specials, "价格");    // dearest first
        awaitFirst(list, "泰国山竹");

        tap(specials, R.id.add_cart_iv);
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
            assertEquals(40, list.getAdapter().getItemCount());
            scrollToEnd(list);
            assertEquals(46, list.getAdapter().getItemCount());
        }
    }

    private static Activity specialsScreen() {
        MainActivity main = launch();
        tap(main, "特价商品    查看更多 >");
        return next(main);
    }
}
