/*
 * Tests the search screen opened from the home screen's search box. A keyword is entered and sent
 * with the keyboard's search action. The results are checked for count and first row, sorted by
 * sales or price, and paged by scrolling. Adding one to the cart opens the login screen until a
 * user is logged in. The tests also cover an empty keyword, refused with different toasts from the
 * keyboard and from the button, and a sort with no list to sort.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.main.GoodsListEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SearchActivityTest extends ShopSteps {

    @Test
    public void findsGoodsByNameSortsThemAndAddsOneToTheCart() {
        Activity search = searchScreen();
        search("菜", search);    // 新鲜蔬菜 and its goods
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerview_goods);
        awaitFirst(list, "上海青");
        // Seven goods match the keyword in the shop's data.
        assertEquals(7, list.getAdapter().getItemCount());

        tap(search, "销量");
        // Sorting by sales puts a different goods first.
        awaitFirst(list, "西红柿");

        // With nobody logged in, the cart button opens login instead of adding.
        tap(search, R.id.add_cart_iv);
        assertEquals(LoginActivity.class.getName(), nextScreen(search));
        // After logging in, the same button adds to the cart.
        loggedInUser();
        tap(search, R.id.add_cart_iv);
        awaitToast("已添加购物车");
    }

    @Test
    public void anEmptyKeywordOrASortWithoutResultsIsRefused() {
        Activity search = searchScreen();
        // Sorting before any search has no list, so it is refused.
        tap(search, "价格");
        assertEquals("暂无商品列表", toast());
        ((EditText) search.findViewById(R.id.search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索词", toast());
        tap(search, "搜索");
        assertEquals("请输入商品名称", toast());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerview_goods)).getAdapter().getItemCount());
        ((SearchActivity) search).getDataOnNext(new GoodsListEntity());    // a reply that holds no goods list
        // A reply without a goods list still leaves nothing to sort.
        tap(search, "销量");
        assertEquals("暂无商品列表", toast());
    }

    @Test
    public void theNextPageIsAddedBelowTheFirst() {
        try (Shelf shelf = Shelf.copiesOf(1, 40)) {    // 41 上海青, 30 a page
            Activity search = searchScreen();
            search("上海青", search);
            RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerview_goods);
            awaitText(list, "上海青");
            // The first page holds 30 rows.
            assertEquals(30, list.getAdapter().getItemCount());
            scrollToEnd(list);
            // Scrolling to the end loads the second page of 11 rows: 30 + 11 = 41.
            assertEquals(41, list.getAdapter().getItemCount());
            list.scrollBy(0, 1000000);    // at the end with nothing more to load
            idle();
            tap(search, "搜索");    // a new search, by the button: its pages load again
            // The new search starts again from the first page of 30 rows.
            awaitRows(list, 30);
            // Scrolling back to the top lets scrollToEnd reach the end again and load the second
            // page, making 41 rows.
            list.scrollBy(0, -1000000);
            scrollToEnd(list);
            assertEquals(41, list.getAdapter().getItemCount());
        }
    }

    /**
     * Launches the home screen and opens search through its search box.
     */
    private static Activity searchScreen() {
        MainActivity main = launch();
        tap(main, "搜索商品");
        return next(main);
    }

    private static void search(String keyword, Activity search) {
        EditText field = (EditText) search.findViewById(R.id.search_et);
        field.setText(keyword);
        // Sends the keyword as the keyboard's search action would, then settles so the reply is
        // shown.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }
}
