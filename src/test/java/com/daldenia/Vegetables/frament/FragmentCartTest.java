/*
 * UI tests for the cart tab of the main screen, driven through the ShopSteps helpers. Each test
 * first sets up a logged-in user and cart lines, then opens the tab and works its rows, the edit
 * mode and the checkout button. Totals and the checkout count are read from the screen's texts,
 * and quantities are checked again on the server with cartOnServer, so a test covers both what is
 * shown and what was stored. openCartTab fills the three fields, so it must run before any of them
 * is read.
 */
package com.daldenia.Vegetables.frament;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.LoginActivity;
import com.daldenia.Vegetables.activity.MainActivity;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.my.CartListEntity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FragmentCartTest extends ShopSteps {

    /**
     * main, screen and list are set only by openCartTab; JUnit makes a new instance for each test,
     * so they never carry over from one test to the next.
     */
    private MainActivity main;
    private View screen;
    private RecyclerView list;

    private void openCartTab() {
        main = launch();
        screen = root(main);
        tap(main, "购物车");
        // The cart lines' RecyclerView; the tests below take row(list, i) as the i-th line they
        // added.
        list = (RecyclerView) main.findViewById(R.id.goods_recycleview);
    }

    @Test
    public void cartTabTicksEditsDeletesAndChecksOutTheChosenLines() {
        loggedInUser();
        addToCart(1, 2);   // 上海青 2.5
        addToCart(4, 1);   // 土豆 1.98
        addToCart(7, 1);   // 黄瓜 2.8
        openCartTab();
        awaitText(screen, "黄瓜");
        // With every line ticked, ¥9.78 is 2 × 2.5 + 1.98 + 2.8, and 结算(3) counts the three ticked
        // lines.
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("¥9.78", "结算(3)")));

        tap(row(list, 0));   // untick 上海青
        // Unticking 上海青 drops its 5.00, leaving 1.98 + 2.8 = 4.78 and two ticked lines.
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("¥4.78", "结算(2)")));

        tap(screen, "编辑");
        // In edit mode row 1 is 土豆; its plus raises it from 1 to 2, which is awaited before the
        // delete.
        tap(row(list, 1).findViewById(R.id.add_iv));
        awaitText(row(list, 1), "2");
        // Row 2 is 黄瓜; its delete asks for confirmation in a dialog before the success toast.
        tap(row(list, 2).findViewById(R.id.delete_iv));
        tap(dialogView(), "确定");
        awaitToast("删除成功");
        tap(screen, "完成");
        // Only 土豆 is ticked now: 2 × 1.98 = 3.96, and the count is of ticked lines (1), not of
        // pieces (2).
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("¥3.96", "结算(1)")));

        tap(main, R.id.next_btn);
        Activity sure = next(main);
        awaitText(sure, "土豆");
        List<String> shown = texts(root(sure));
        // The confirm screen lists only the ticked line, with its quantity x2 and the same total.
        assertTrue(shown.contains("x2") && shown.contains("¥3.96") && !shown.contains("上海青"));
        List<?> lines = cartOnServer().getUser_shopping_cart_List();
        // 上海青 was only unticked and 黄瓜 was deleted, so two lines remain on the server.
        assertEquals(2, lines.size());
    }

    @Test
    public void cartTabIsRefusedUntilLoggedIn() {
        openCartTab();
        // Without a login the cart tap starts LoginActivity, the bottom tabs stay on the first one
        // and the home search text is still shown.
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        assertEquals(0, main.mTabLayout.getCurrentTab());
        assertTrue(texts(screen).contains("搜索商品"));
    }

    @Test
    public void quantityStaysBetweenOneAndTheStockAndTheFlashSaleLimit() {
        loggedInUser();
        addToCart(3, 2);   // 生菜, flash sale: 2 a day
        addToCart(18, 1);  // 基围虾
        openCartTab();
        awaitText(screen, "基围虾");
        tap(screen, "编辑");
        // Row 0 is 生菜 at 2, already its flash-sale limit; row 1 is 基围虾 at 1.
        EditText count = (EditText) row(list, 0).findViewById(R.id.product_count);

        tap(row(list, 0).findViewById(R.id.add_iv));
        // Plus past the daily limit and minus below one are both refused with a toast.
        assertEquals("秒杀商品已达到每人每日上限!", toast());
        tap(row(list, 1).findViewById(R.id.minus_iv));
        assertEquals("不能再少啦", toast());

        count.setText("0");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A typed 0 confirmed with done is refused with a toast.
        assertEquals("购买数量不能为空或零", toast());
        EditText shrimp = (EditText) row(list, 1).findViewById(R.id.product_count);
        shrimp.setText("999");
        shrimp.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("已经超过库存!", toast());
        String stock = shrimp.getText().toString();    // what the field was set back to
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647); the test expects the field to
        // end on the same value the 999 attempt was set back to.
        shrimp.setText("99999999999");
        shrimp.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(stock, shrimp.getText().toString());

        // None of the refused edits reached the server: the lines still hold 2 and 1.
        CartListEntity cart = cartOnServer();
        assertEquals(2, cart.getUser_shopping_cart_List().get(0).getQuantity());
        assertEquals(1, cart.getUser_shopping_cart_List().get(1).getQuantity());
    }

    @Test
    public void minusAndPlusOnAnEmptiedQuantityStepFromTheItemsQuantity() {
        loggedInUser();
        addToCart(1, 3);   // 上海青
        openCartTab();
        awaitText(screen, "上海青");
        tap(screen, "编辑");
        ((EditText) row(list, 0).findViewById(R.id.product_count)).setText("");
        // With the field emptied, minus starts from the stored 3 and gives 2.
        tap(row(list, 0).findViewById(R.id.minus_iv));
        assertEquals(2, cartOnServer().getUser_shopping_cart_List().get(0).getQuantity());
        ((EditText) row(list, 0).findViewById(R.id.product_count)).setText("");
        // With the field cleared again, plus starts from the stored 2 and gives 3, so the step
        // does not use the empty text.
        tap(row(list, 0).findViewById(R.id.add_iv));
        assertEquals(3, cartOnServer().getUser_shopping_cart_List().get(0).getQuantity());
    }

    @Test
    public void untickingEverythingDisablesCheckout() {
        loggedInUser();
        addToCart(1, 1);
        openCartTab();
        awaitText(screen, "上海青");
        // Lines start ticked, so tapping the select-all box unticks the only one, giving a zero
        // total, a zero count and a disabled checkout button.
        tap(main, R.id.all_select_cb);
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("¥0.00", "结算(0)")));
        assertFalse(main.findViewById(R.id.next_btn).isEnabled());
    }
}
