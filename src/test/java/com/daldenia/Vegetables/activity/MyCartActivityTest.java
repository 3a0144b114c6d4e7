/*
 * Follows the cart opened from a goods detail. With two goods it totals their prices. Raising one
 * quantity and deleting the other changes the total and item count, and checkout carries only the
 * kept line at its new quantity.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

public class MyCartActivityTest extends ShopSteps {

    @Test
    public void cartFromTheGoodsDetailEditsDeletesAndChecksOutWithTheNewTotal() {
        loggedInUser();
        addToCart(1, 1);   // 上海青 2.5
        addToCart(8, 1);   // 红富士苹果 6.8
        GoodsDetailActivity detail = goodsDetail(1);
        awaitText(detail, "上海青");
        tap(detail, R.id.right_iv);
        MyCartActivity cart = (MyCartActivity) next(detail);
        View screen = root(cart);
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.goods_recycleview);
        awaitText(screen, "红富士苹果");
        // 2.50 + 6.80 = 9.30 over two lines.
        assertTrue(texts(screen).containsAll(Arrays.asList("¥9.30", "结算(2)")));

        tap(screen, "编辑");
        tap(row(list, 0).findViewById(R.id.add_iv));
        awaitText(row(list, 0), "2");
        tap(row(list, 1).findViewById(R.id.delete_iv));
        tap(dialogView(), "确定");
        awaitToast("删除成功");
        tap(screen, "完成");
        // Two of the 2.50 item make 5.00, with one line left.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("¥5.00", "结算(1)")));

        tap(cart, R.id.next_btn);
        Activity sure = next(cart);
        awaitText(sure, "上海青");
        List<String> shown = texts(root(sure));
        assertTrue(shown.contains("x2") && shown.contains("¥5.00") && !shown.contains("红富士苹果"));
    }
}
