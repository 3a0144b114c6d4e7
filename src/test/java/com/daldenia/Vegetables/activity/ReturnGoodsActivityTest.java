/*
 * Tests the refund screen for a paid order. The order's detail is passed as the serializable "obj"
 * extra, as the order detail screen passes it. A submit without a reason is refused and leaves the
 * order's status unchanged on the server. A tap on a goods line opens that goods' detail screen.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ReturnGoodsActivityTest extends ShopSteps {

    /** The screen as the detail of a paid order opens it. */
    private static ReturnGoodsActivity returnGoods(ItemordersListEntity order) {
        Bundle bundle = new Bundle();
        // orderDetail fetches the order's current detail from the server by its id.
        bundle.putSerializable("obj", orderDetail(order.getId()));
        ReturnGoodsActivity screen = start(ReturnGoodsActivity.class, bundle);
        // idle lets the screen's start-up work run before the test taps anything.
        idle();
        return screen;
    }

    @Test
    public void aRefundNeedsAReason() {
        customerWithAddress();
        ItemordersListEntity order = paidOrder(4, 1);
        ReturnGoodsActivity screen = returnGoods(order);
        tap(screen, R.id.submit_bt);
        // The expected toast begins with a space, so the match is exact.
        assertEquals(" 请选择退款原因", toast());
        assertFalse(screen.isFinishing());
        // Re-reading the order from the server shows its status still "1", so the refused submit
        // changed nothing there.
        assertEquals("1", orderDetail(order.getId()).getStatus());
    }

    @Test
    public void aTapOnAGoodsLineOpensTheGoods() {
        customerWithAddress();
        ReturnGoodsActivity screen = returnGoods(paidOrder(7, 1));
        // Taps the first row of the order's goods list.
        tap(row((RecyclerView) screen.findViewById(R.id.recycleview), 0));
        GoodsDetailActivity goods = (GoodsDetailActivity) next(screen);
        // The detail screen opened from that row must show the name of the goods in the order made
        // by paidOrder(7, 1).
        awaitText(goods, "黄瓜");
    }
}
