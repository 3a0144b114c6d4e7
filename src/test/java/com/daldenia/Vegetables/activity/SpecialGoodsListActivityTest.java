package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.ShopTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SpecialGoodsListActivityTest extends ShopTest {

    @Test
    public void listsTheSpecialsSortedAndAddsOneToTheCart() {
        MainActivity main = home();
        tap(main, "特价商品    查看更多 >");
        Activity specials = next(main);
        RecyclerView list = (RecyclerView) specials.findViewById(R.id.recyclerview_goods);
        awaitFirst(list, "上海青");
        assertEquals(6, list.getAdapter().getItemCount());

        tap(specials, "价格");
        tap(specials, "价格");    // dearest first
        awaitFirst(list, "泰国山竹");

        specials.findViewById(R.id.add_cart_iv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(specials).getNextStartedActivity().getComponent().getClassName());
        loggedInUser();
        specials.findViewById(R.id.add_cart_iv).performClick();
        awaitToast("已添加购物车");
    }

    @Test
    public void theNextPageIsAddedBelowTheFirst() {
        try (Shelf shelf = Shelf.copiesOf(1, 40)) {    // 46 specials, 40 a page
            MainActivity main = home();
            tap(main, "特价商品    查看更多 >");
            Activity specials = next(main);
            RecyclerView list = (RecyclerView) specials.findViewById(R.id.recyclerview_goods);
            awaitFirst(list, "上海青");
            assertEquals(40, list.getAdapter().getItemCount());
            scrollToEnd(list);
            assertEquals(46, list.getAdapter().getItemCount());
        }
    }
}
