package com.daldenia.Vegetables.frament;

import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.daldenia.Vegetables.R;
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

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FragmentHomeTest extends ShopSteps {

    @Test
    public void homeShowsTheShopAndOpensItsScreens() {
        MainActivity main = launch();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertTrue(texts(root(main)).containsAll(Arrays.asList("新鲜蔬菜", "粮油调味",
                "【秒杀】生菜 ¥3.20/斤，每人每日限购2斤", "上海青", "基地直采", "红富士苹果")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_layout).getVisibility());

        tap(main, "特价商品    查看更多 >");
        assertEquals("特价商品", texts(next(main).findViewById(R.id.toolbar_comm)).get(0));
        tap(main, "【秒杀】生菜 ¥3.20/斤，每人每日限购2斤");
        assertEquals("秒杀商品", texts(next(main).findViewById(R.id.toolbar_comm)).get(0));
        tap(main, "上海青");
        assertEquals(GoodsDetailActivity.class, next(main).getClass());
        int[] buttons = {R.id.img_activity, R.id.search_layout, R.id.service_iv, R.id.message_iv};
        Class<?>[] screens = {CanReceiveCouponActivity.class, SearchActivity.class, ServiceActivity.class, LoginActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(main, buttons[i]);
            assertEquals(screens[i].getName(), nextScreen(main));
        }

        // the title bar turns opaque as the banner scrolls away
        View header = main.findViewById(R.id.header_layout);
        main.findViewById(R.id.scrollView).scrollTo(0, main.findViewById(R.id.banner).getHeight() / 2);
        int alpha = ((ColorDrawable) header.getBackground()).getAlpha();
        assertTrue("alpha " + alpha, alpha > 100 && alpha < 155);
    }

    @Test
    public void aLoggedInCustomerSeesHisUnreadMessages() {
        loggedInUser();    // registering leaves a welcome message
        MainActivity main = launch();
        final View dot = main.findViewById(R.id.oval_iv);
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
        assertEquals("肉禽蛋品", selectedTab(main));

        tap(main, "首页");
        tap(main.findViewById(R.id.recyclerview_theme), "查看更多 >");    // the first theme: 新鲜蔬菜
        awaitText(main, "上海青");
        assertEquals("新鲜蔬菜", selectedTab(main));
        assertTrue(find(root(main), "土鸡蛋") == null);
        assertTrue("no child picker pops up", dialog(DialogGoodsType.class) == null);
    }

    private static String selectedTab(MainActivity main) {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tl_tab);
        return tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString();
    }
}
