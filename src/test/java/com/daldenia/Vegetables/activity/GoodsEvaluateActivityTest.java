/*
 * Tests the goods comment list. It covers paging, reloading page one after returning from another
 * screen, and a pull-up after the first page failed to load.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.ShopSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GoodsEvaluateActivityTest extends ShopSteps {

    @Test
    public void listsAGoodsCommentsPageByPage() {
        // The 25 added comments plus the goods' own 2 make 27: a full first page of 20, then 7
        // more.
        try (Shelf shelf = Shelf.commentsOn(1, 25)) {    // 27 comments, 20 a page
            Activity detail = goodsDetailFromHome("上海青");
            awaitText(detail, "查看全部 >");
            tap(detail, "查看全部 >");
            Activity comments = next(detail);
            RecyclerView list = (RecyclerView) comments.findViewById(R.id.recyclerview_coupon);
            awaitText(list, "很新鲜，叶子很嫩。");
            assertTrue(texts(list).contains("掌柜回复: 谢谢支持，欢迎再来！"));
            assertEquals(20, list.getAdapter().getItemCount());
            scrollToEnd(list);
            assertEquals(27, list.getAdapter().getItemCount());
            backTo(comments);    // back from another screen: page one again, then paging as before
            awaitRows(list, 20);
            // Scroll back to the top, so that scrolling to the end loads page two again.
            list.scrollBy(0, -1000000);
            scrollToEnd(list);
            assertEquals(27, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aPullUpAfterTheFirstPageFailedDoesNothing() {
        // With the network down the first page fails and the list stays empty; a pull-up must then
        // add no rows.
        withNetworkDown(new Runnable() {
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt("articleId", 1);
                Activity comments = start(GoodsEvaluateActivity.class, bundle);
                awaitToast("网络连接失败,请检查网络后重试");
                pullUp(comments);
                assertEquals(0, rows((RecyclerView) comments.findViewById(R.id.recyclerview_coupon)));
            }
        });
    }
}
