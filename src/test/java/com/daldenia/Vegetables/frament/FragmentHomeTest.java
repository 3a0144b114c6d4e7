/*
 * UI tests for the home tab: what the launched main screen lists, which screens its entries open,
 * the title bar turning opaque on scroll, the unread-message dot, the jump from a category or
 * theme to the goods tab, the refresh when returning to the tab and the paging of the flash-sale
 * ticker. Most checks compare the screen's texts or the class of the next started activity. One
 * test changes the shared server data through reflection with renameFirstCategory and puts the old
 * title back in a finally block.
 */
package com.daldenia.Vegetables.frament;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.activity.CanReceiveCouponActivity;
import com.daldenia.Vegetables.activity.GoodsDetailActivity;
import com.daldenia.Vegetables.activity.LoginActivity;
import com.daldenia.Vegetables.activity.MainActivity;
import com.daldenia.Vegetables.activity.MessageActivity;
import com.daldenia.Vegetables.activity.SearchActivity;
import com.daldenia.Vegetables.activity.ServiceActivity;
import com.daldenia.Vegetables.widget.dialog.DialogGoodsType;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FragmentHomeTest extends ShopSteps {

    @Test
    public void homeShowsTheShopAndOpensItsScreens() {
        MainActivity main = launch();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is its ViewPager, which is expected to hold three pages.
        assertEquals(3, banner.getAdapter().getCount());
        assertTrue(texts(root(main)).containsAll(Arrays.asList("新鲜蔬菜", "粮油调味",
                "【秒杀】生菜 ¥3.20/斤，每人每日限购2斤", "上海青", "基地直采", "红富士苹果")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_layout).getVisibility());

        // The specials header and the flash-sale line are told apart by the toolbar title of the
        // screen each one opens.
        tap(main, "特价商品    查看更多 >");
        assertEquals("特价商品", texts(next(main).findViewById(R.id.toolbar_comm)).get(0));
        tap(main, "【秒杀】生菜 ¥3.20/斤，每人每日限购2斤");
        assertEquals("秒杀商品", texts(next(main).findViewById(R.id.toolbar_comm)).get(0));
        tap(main, "上海青");
        assertEquals(GoodsDetailActivity.class, next(main).getClass());
        // buttons and screens pair by index; with nobody logged in, the message button leads to
        // LoginActivity, unlike in the logged-in test below.
        int[] buttons = {R.id.img_activity, R.id.search_layout, R.id.service_iv, R.id.message_iv};
        Class<?>[] screens = {CanReceiveCouponActivity.class, SearchActivity.class, ServiceActivity.class, LoginActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(main, buttons[i]);
            assertEquals(screens[i].getName(), nextScreen(main));
        }

        // the title bar turns opaque as the banner scrolls away
        View header = main.findViewById(R.id.header_layout);
        // Scrolls by half the banner's height; the expected alpha window of 100 to 155 brackets
        // 127, half of the full 255.
        main.findViewById(R.id.scrollView).scrollTo(0, main.findViewById(R.id.banner).getHeight() / 2);
        int alpha = ((ColorDrawable) header.getBackground()).getAlpha();
        assertTrue("alpha " + alpha, alpha > 100 && alpha < 155);
    }

    @Test
    public void aLoggedInCustomerSeesHisUnreadMessages() {
        loggedInUser();    // registering leaves a welcome message
        MainActivity main = launch();
        final View dot = main.findViewById(R.id.oval_iv);
        // The dot is awaited because it may show only some time after launch.
        await(new Callable<Boolean>() {
            public Boolean call() { return dot.getVisibility() == View.VISIBLE; }
        });
        tap(main, R.id.message_iv);
        assertEquals(MessageActivity.class, next(main).getClass());
    }

    @Test
    public void aCategoryOrAThemeOpensTheGoodsTabOnIt() {
        MainActivity main = launch();
        tap(main, "肉禽蛋品");
        awaitText(main, "土鸡蛋");
        // selectedTab reads the tl_tab strip, which should now name the tapped category.
        assertEquals("肉禽蛋品", selectedTab(main));

        tap(main, "首页");
        tap(main.findViewById(R.id.recyclerview_theme), "查看更多 >");    // the first theme: 新鲜蔬菜
        awaitText(main, "上海青");
        assertEquals("新鲜蔬菜", selectedTab(main));
        assertTrue(find(root(main), "土鸡蛋") == null);
        // Arriving from a theme selects 新鲜蔬菜 without the child picker, and goods of the earlier
        // category 肉禽蛋品 are gone.
        assertTrue("no child picker pops up", dialog(DialogGoodsType.class) == null);
    }

    @Test
    public void backOnTheHomeTabItShowsTheShopsNewCategoriesAndSpecials() throws Exception {
        customerWithAddress();
        MainActivity main = launch();
        View specials = main.findViewById(R.id.recyclerview_special);
        int stock = firstStock(specials);    // 上海青, the first special
        // The rename comes after launch, so the home tab first showed the old title; seeing 当季蔬菜
        // later shows that it reloaded.
        String title = renameFirstCategory("当季蔬菜");
        try {
            unpaidOrder(1, 2);
            tap(main, "所有产品");
            tap(main, "首页");
            awaitText(main.findViewById(R.id.recyclerview_type), "当季蔬菜");
            // The order took 2 of good 1, so the special's stock must be exactly 2 lower after the
            // tab is shown again.
            assertEquals(stock - 2, firstStock(specials));
        } finally {
            // Runs even when an assertion fails, since later tests read the same static server
            // data.
            renameFirstCategory(title);
        }
    }

    @Test
    public void theFlashSaleTickerShowsAnOddLastSaleOnItsOwnPage() {
        try (Shelf shelf = Shelf.copiesOf(3, 1)) {    // a fifth flash sale: 生菜 1
            MainActivity main = launch();
            ViewGroup ticker = (ViewGroup) main.findViewById(R.id.viewflipper);
            // Five flash sales at two lines a page need 3 pages: 2 + 2 + 1.
            assertEquals(3, ticker.getChildCount());
            View last = ticker.getChildAt(2);
            assertTrue(((TextView) last.findViewById(R.id.first_news_tv)).getText().toString().startsWith("【秒杀】生菜 1 ¥3.20/斤"));
            // The odd fifth sale sits alone on the last page, with its second line empty.
            assertEquals("", ((TextView) last.findViewById(R.id.second_news_tv)).getText().toString());
        }
    }

    private static int firstStock(View specials) {
        for (String text : texts(specials)) {
            // Drops every non-digit and parses the rest, e.g. "库存: 120" gives 120; any other
            // digits in the text would be joined in, and a text with no digits throws
            // NumberFormatException.
            if (text.startsWith("库存")) return Integer.parseInt(text.replaceAll("\\D", ""));
        }
        throw new AssertionError("no stock shown");
    }

    /** Gives the shop's first category a new title on the server, as its back office would; returns the old one. */
    private static String renameFirstCategory(String title) throws Exception {
        // Edits while holding the server object's lock, so code that locks the same object never
        // reads the list mid-change; the path walked is server.data.categories[0].title.
        synchronized (server) {
            Object category = ((List<?>) get(get(server, "data"), "categories")).get(0);
            String old = (String) get(category, "title");
            Field f = category.getClass().getDeclaredField("title");
            f.setAccessible(true);
            f.set(category, title);
            return old;
        }
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones,
     * and throws NoSuchFieldException for any other name.
     */
    private static Object get(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static String selectedTab(MainActivity main) {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tl_tab);
        return tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString();
    }
}
