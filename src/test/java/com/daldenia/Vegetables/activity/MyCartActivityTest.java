package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldenia.Vegetables.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

public class MyCartActivityTest extends ShopSteps {

    @Test
    public void cartFromTheGoodsDetailEditsDeletesAndChecksOutWithTheNewTotal() {
        loggedInUser();
        addToCart(1, 1);   // 上海青 2.5
        addToCart(8, 1);   // 红富士苹果 6.8
        Bundle goods = new Bundle();
        goods.putInt("id", 1);
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, goods);
        waitFor(shows(detail.getWindow().getDecorView(), "上海青"));
        click(detail.findViewById(R.id.right_iv));
        final MyCartActivity cart = (MyCartActivity) next(detail);
        View screen = cart.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.goods_recycleview);
        waitFor(shows(screen, "红富士苹果"));
        assertTrue(texts(screen).containsAll(Arrays.asList("¥9.30", "结算(2)")));

        clickText(screen, "编辑");
        click(row(list, 0).findViewById(R.id.add_iv));
        waitFor(shows(row(list, 0), "2"));
        click(row(list, 1).findViewById(R.id.delete_iv));
        clickText(dialogView(), "确定");
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return "删除成功".equals(toast()); }
        });
        clickText(screen, "完成");
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("¥5.00", "结算(1)")));

        click(cart.findViewById(R.id.next_btn));
        Activity sure = next(cart);
        waitFor(shows(sure.getWindow().getDecorView(), "上海青"));
        List<String> shown = texts(sure.getWindow().getDecorView());
        assertTrue(shown.contains("x2") && shown.contains("¥5.00") && !shown.contains("红富士苹果"));
    }
}
