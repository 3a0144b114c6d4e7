/*
 * Tests the goods detail screen reached from the home tab. It covers what the screen shows, the
 * quantity stepper and its limits, adding to the cart, sharing, and the login needed for the cart
 * and for buying. The goods used is 上海青, whose stock of 200 sets the upper limit checked below.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.widget.dialog.ShareDialog;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailActivityTest extends ShopSteps {

    @Test
    public void showsTheGoodsAndPutsTheChosenQuantityInTheCart() {
        loggedInUser();
        Activity detail = goodsDetailFromHome("上海青");
        assertTrue(texts(root(detail)).containsAll(Arrays.asList("上海青", "¥2.5", "¥3.2", "满39元包邮", "200件",
                "评价(2)", "菜友阿敏", "很新鲜，叶子很嫩。")));
        ViewPager pictures = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is its ViewPager; two pages means two pictures.
        assertEquals(2, pictures.getAdapter().getCount());

        tap(detail, R.id.add_iv);
        tap(detail, R.id.add_iv);
        tap(detail, R.id.minus_iv);
        // Starting at 1, two adds and one minus leave 2.
        assertEquals("2", text(detail, R.id.product_count));
        tap(detail, "加入购物车");
        awaitToast("已添加购物车");
        // The cart badge reads 1 although 2 were added, so it does not show the quantity.
        awaitText(detail.findViewById(R.id.num_tv), "1");

        tap(detail, R.id.right_iv);
        assertEquals(MyCartActivity.class, next(detail).getClass());
    }

    @Test
    public void sharesTheGoodsLink() {
        Activity detail = goodsDetailFromHome("上海青");
        tap(detail, R.id.share_iv);
        ShareDialog share = dialog(ShareDialog.class);
        assertTrue(share.isShowing());
        tap(share.findViewById(R.id.share_iv_wechat));
        // Sharing to WeChat goes through a chooser intent, and the text to share sits inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("上海青"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("productdetail.html?pId=1"));
    }

    @Test
    public void theQuantityStaysBetweenOneAndTheStock() {
        Activity detail = goodsDetailFromHome("上海青");
        // At quantity 1, minus is refused with a toast and the count stays 1.
        tap(detail, R.id.minus_iv);
        assertEquals("客官手下留情", toast());
        assertEquals("1", text(detail, R.id.product_count));
        EditText count = (EditText) detail.findViewById(R.id.product_count);
        // 500 is above the stock of 200, so pressing done caps the count at 200.
        count.setText("500");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("已经超过库存!", toast());
        assertEquals("200", text(detail, R.id.product_count));
        // This value is beyond int range; tapping add still leaves the count at 200.
        count.setText("99999999999");
        tap(detail, R.id.add_iv);
        assertEquals("200", text(detail, R.id.product_count));
        // Zero is refused and the count resets to 1.
        count.setText("0");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("购买数量不能为空或零", toast());
        assertEquals("1", text(detail, R.id.product_count));
    }

    @Test
    public void cartAndBuyingNeedALogin() {
        Activity detail = goodsDetailFromHome("上海青");
        // When logged out, add to cart, buy and the cart icon each lead to the login screen.
        for (int id : new int[]{R.id.add_cart_tv, R.id.go_buy_tv, R.id.right_iv}) {
            tap(detail, id);
            assertEquals(LoginActivity.class.getName(), nextScreen(detail));
        }
    }
}
