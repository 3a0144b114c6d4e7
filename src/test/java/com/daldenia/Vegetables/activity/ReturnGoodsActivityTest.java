package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ReturnGoodsActivityTest extends OrderSteps {

    /** The screen as the detail of a paid order opens it. */
    static ReturnGoodsActivity returnGoods(ItemordersListEntity order) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", detail(order.getId()));
        ReturnGoodsActivity screen = start(ReturnGoodsActivity.class, bundle);
        idle();
        return screen;
    }

    @Test
    public void aRefundNeedsAReason() {
        customerWithAddress();
        ItemordersListEntity order = paidOrder(4);
        ReturnGoodsActivity screen = returnGoods(order);
        screen.findViewById(R.id.submit_bt).performClick();
        assertEquals(" 请选择退款原因", toast());
        assertFalse(screen.isFinishing());
        assertEquals("1", detail(order.getId()).getStatus());
    }

    @Test
    public void aTapOnAGoodsLineOpensTheGoods() {
        customerWithAddress();
        ReturnGoodsActivity screen = returnGoods(paidOrder(7));
        row((RecyclerView) screen.findViewById(R.id.recycleview), 0).performClick();
        GoodsDetailActivity goods = (GoodsDetailActivity) next(screen);
        awaitText(root(goods), "黄瓜");
    }
}
