/*
 * Tests a category's goods list opened from the home tab. It covers sorting by sales and by price,
 * paging, pull-down refresh, and changing the sort while at the end of the list.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GoodsListActivityTest extends AppTest {

    @Test
    public void aThemesCategoryOpensItsGoodsSortedAndPaged() {
        // The 7 goods the category already has plus 40 copies make 47: a full page of 40, then 7.
        try (Shelf shelf = Shelf.copiesOf(1, 40)) {    // 新鲜蔬菜 now has 47 goods, 40 a page
            MainActivity main = launch();
            tap(main, "新鲜\n蔬菜");
            Activity category = next(main);
            assertEquals(GoodsListActivity.class, category.getClass());
            assertEquals("新鲜蔬菜", texts(category.findViewById(R.id.toolbar_comm)).get(0));
            RecyclerView list = (RecyclerView) category.findViewById(R.id.recyclerview_goods);
            awaitText(list, "上海青");
            assertEquals(40, list.getAdapter().getItemCount());

            tap(category, "销量");
            awaitFirst(list, "西红柿");
            tap(category, "价格");
            tap(category, "价格");    // dearest first
            awaitFirst(list, "菠菜");

            scrollToEnd(list);
            assertEquals(47, list.getAdapter().getItemCount());
            list.scrollBy(0, 1000000);    // at the end with nothing more to load
            idle();

            list.scrollBy(0, -1000000);
            // Pull-down reloads from page one, so the list shows 40 rows again and paging must
            // still reach 47.
            pullDown(category);
            awaitRows(list, 40);
            scrollToEnd(list);
            assertEquals(47, list.getAdapter().getItemCount());
            list.scrollBy(0, 1000000);
            idle();

            // comprehensive_rl switches back to the default order, which reloads the first page.
            category.findViewById(R.id.comprehensive_rl).performClick();
            pullUp(category);    // at the end of the list, before the new order's first page is back
            awaitRows(list, 40);
        }
    }
}
