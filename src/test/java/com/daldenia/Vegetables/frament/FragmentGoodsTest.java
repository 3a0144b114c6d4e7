/*
 * UI tests for the all-goods tab: choosing a category from the side list or from the category
 * picker, sorting and filtering the goods list, paging it on scroll, and quick-adding goods to the
 * cart. Each test opens the tab through goodsTab, which waits for the first page, and reaches the
 * tab's views through goodsView, which finds them by fragment. Shelf.copiesOf adds copies of a
 * good for the length of a try block so that a category holds more than one page; the counts in
 * the comments assume 40 goods a page. Order is checked through awaitGoods, and absence separately
 * with find.
 */
package com.daldenia.Vegetables.frament;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.activity.GoodsDetailActivity;
import com.daldenia.Vegetables.activity.LoginActivity;
import com.daldenia.Vegetables.activity.MainActivity;
import com.daldenia.Vegetables.http.util.ProgressDialogUtil;
import com.daldenia.Vegetables.widget.dialog.DialogGoodsType;
import com.flyco.tablayout.widget.MsgView;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FragmentGoodsTest extends ShopSteps {

    @Test
    public void browsesAChildCategoryFilteredAndSorted() {
        MainActivity main = goodsTab();
        View tab = goodsView(main);
        assertTrue(texts(tab).containsAll(java.util.Arrays.asList("新鲜蔬菜", "水产海鲜", "全部", "根茎类", "上海青")));
        // The sort and filter bar is hidden at first and appears once a child category such as 根茎类
        // is picked.
        assertEquals(View.GONE, tab.findViewById(R.id.operation_layout).getVisibility());

        tap(tab, "根茎类");
        awaitGoods(tab, "土豆", "胡萝卜");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.operation_layout).getVisibility());
        tap(tab, "价格");
        awaitGoods(tab, "土豆", "胡萝卜");
        tap(tab, "价格");
        // A second tap on 价格 reverses the order, so 胡萝卜 now comes before 土豆.
        awaitGoods(tab, "胡萝卜", "土豆");
        tap(tab, "销量");
        awaitGoods(tab, "土豆", "胡萝卜");
        tap(tab, "促销");    // only goods on offer
        awaitGoods(tab, "土豆");
        // awaitGoods checks only presence and order, so the filtered-out good is checked for
        // absence here.
        assertTrue(find(tab, "胡萝卜") == null);

        tap(tab, "土豆");
        assertEquals(GoodsDetailActivity.class, next(main).getClass());
    }

    @Test
    public void loadsTheNextPageBelowTheFirst() {
        try (Shelf shelf = Shelf.copiesOf(1, 40)) {    // 新鲜蔬菜 now has 47 goods, 40 a page
            MainActivity main = goodsTab();
            RecyclerView list = (RecyclerView) goodsView(main).findViewById(R.id.recyclerview_goods);
            // 47 goods at 40 a page: the first load shows 40, and scrolling to the end fetches the
            // other 7.
            assertEquals(40, list.getAdapter().getItemCount());
            scrollToEnd(list);
            assertEquals(47, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void afterTheLastPageOfOneCategoryTheNextCategoryStillLoadsMore() {
        try (Shelf greens = Shelf.copiesOf(1, 40); Shelf seafood = Shelf.copiesOf(17, 40)) {    // 47 and 42 goods
            MainActivity main = goodsTab();
            RecyclerView list = (RecyclerView) goodsView(main).findViewById(R.id.recyclerview_goods);
            scrollToEnd(list);
            // All 47 are loaded at this point, so this scroll goes past the last page of 新鲜蔬菜.
            list.scrollBy(0, 1000000);    // past the last page
            idle();
            tap(goodsView(main), "水产海鲜");
            awaitRows(list, 40);
            scrollToEnd(list);
            // 水产海鲜 still pages, 40 first and then the last 2 of its 42, so reaching the end in one
            // category did not stop loading in another.
            assertEquals(42, rows(list));
        }
    }

    @Test
    public void scrollingToTheEndOfASortLeftLoadingKeepsTheList() {
        try (Shelf shelf = Shelf.copiesOf(1, 40)) {    // 叶菜类 now has 43 goods
            MainActivity main = goodsTab();
            View tab = goodsView(main);
            tap(tab, "叶菜类");
            RecyclerView list = (RecyclerView) tab.findViewById(R.id.recyclerview_goods);
            assertEquals(40, rows(list));
            tab.findViewById(R.id.sort_price_rl).performClick();
            // Backing out of the progress dialog stops the price-sorted load.
            dialog(ProgressDialogUtil.class).onBackPressed();    // the user stops the sorted load
            list.scrollBy(0, 1000000);
            idle();
            // After the stopped load, scrolling to the end leaves the 40 rows as they were,
            // neither cleared to 0 nor extended to 43.
            assertEquals(40, rows(list));
        }
    }

    @Test
    public void reTappingTheCategoryPicksAChildFromTheList() {
        MainActivity main = goodsTab();
        // Tapping the already selected top category opens the child picker dialog, which lists 全部
        // and the children.
        tap(goodsView(main), "新鲜蔬菜");
        DialogGoodsType picker = dialog(DialogGoodsType.class);
        View dialog = root(picker);
        assertTrue(texts(dialog).containsAll(java.util.Arrays.asList("全部", "叶菜类", "根茎类", "瓜果类")));
        tap(dialog, "瓜果类");
        tap(dialog, "确定");
        assertFalse(picker.isShowing());
        awaitGoods(goodsView(main), "西红柿", "黄瓜");
        assertTrue(find(goodsView(main), "上海青") == null);
        View sideList = goodsView(main).findViewById(R.id.recyclerview_type);
        // getCompoundDrawables()[0] is the left drawable, and only the picked child carries it.
        assertTrue("the side list marks it", find(sideList, "瓜果类").getCompoundDrawables()[0] != null);
        assertTrue(find(sideList, "全部").getCompoundDrawables()[0] == null);
        assertEquals(View.VISIBLE, goodsView(main).findViewById(R.id.operation_layout).getVisibility());
    }

    @Test
    public void quickAddNeedsALoginAndThenCountsOnTheCartTab() {
        MainActivity main = goodsTab();
        View addCart = goodsView(main).findViewById(R.id.add_cart_iv);
        // findViewById gives the first add-to-cart button in the tab's views; with nobody logged
        // in it leads to LoginActivity.
        tap(addCart);
        assertEquals(LoginActivity.class.getName(), nextScreen(main));

        loggedInUser();
        tap(addCart);
        // Tab 2's badge is awaited because the count appears only some time after the tap; it must
        // read 1 after this one add.
        final MsgView badge = main.mTabLayout.getMsgView(2);
        await(new Callable<Boolean>() {
            public Boolean call() { return badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()); }
        });
        assertEquals("已添加购物车", toast());
    }

    /**
     * Opens the main screen, switches to the all-goods tab and waits until 上海青 is listed, so
     * callers start with the first page on screen.
     */
    private static MainActivity goodsTab() {
        MainActivity main = launch();
        tap(main, "所有产品");
        awaitGoods(goodsView(main), "上海青");
        return main;
    }

    /**
     * Finds the goods fragment among those the support fragment manager holds; throwing
     * AssertionError turns a missing fragment into a plain test failure.
     */
    private static View goodsView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentGoods) return f.getView();
        }
        throw new AssertionError("no goods tab");
    }

    /** Waits until the goods list shows these titles, in this order. */
    private static void awaitGoods(final View tab, final String... titles) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                List<String> shown = texts(tab.findViewById(R.id.recyclerview_goods));
                int last = -1;
                for (String title : titles) {
                    // indexOf gives -1 for a missing title, and last starts at -1, so a missing
                    // title fails the check just as one placed at or before the previous does.
                    // E.g. shown [胡萝卜, 土豆] with titles 土豆, 胡萝卜 gives 1, then 0 ≤ 1, so false. The
                    // same title given twice can never pass, since indexOf always finds the first
                    // match; no titles at all passes at once.
                    int at = shown.indexOf(title);
                    if (at <= last) return false;
                    last = at;
                }
                return true;
            }
        });
    }
}
