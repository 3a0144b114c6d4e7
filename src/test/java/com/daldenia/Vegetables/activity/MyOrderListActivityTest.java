/*
 * Checks the order list. Its tabs filter orders by state, and a row opens that order's detail. The
 * list pages at 30 orders, and a refresh broadcast works both while the first page is still
 * pending and after it came back empty. The row buttons cancel an unpaid order and then delete it,
 * each after a confirm dialog. Results are checked on the server as well as on screen.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyOrderListActivityTest extends ShopSteps {

    private static RecyclerView rowsOf(MyOrderListActivity list) {
        return (RecyclerView) list.findViewById(R.id.recyclerview_order);
    }

    @Test
    public void listsTheOrdersByStateAndOpensOne() {
        customerWithAddress();
        unpaidOrder(1, 2);
        ItemordersListEntity paid = paidOrder(4, 1);
        ItemordersListEntity received = receivedOrder(7);

        MainActivity main = launchOnMyTab();
        tap(main, R.id.all_order_layout);
        MyOrderListActivity list = (MyOrderListActivity) next(main);
        RecyclerView rows = rowsOf(list);
        // All three orders show on the first tab, whatever their state.
        awaitRows(rows, 3);

        // Tab 3 holds only the received order and tab 2 only the paid one.
        tab(list, 3);
        awaitRows(rows, 1);
        assertTrue(texts(row(rows, 0)).contains("单号:" + received.getOrder_no()));
        tab(list, 2);
        awaitRows(rows, 1);
        assertTrue(texts(row(rows, 0)).contains("单号:" + paid.getOrder_no()));

        tap(row(rows, 0));
        OrderDetailActivity detail = (OrderDetailActivity) next(list);
        awaitText(detail, "订单编号:  " + paid.getOrder_no());
    }

    @Test
    public void loadsTheNextPageAtTheEndOfTheList() {
        customerWithAddress();
        // 31 orders exceed the first page of 30 by one, so reaching the end must add exactly one
        // row.
        for (int i = 0; i < 31; i++) {
            unpaidOrder(4, 1);
        }
        MyOrderListActivity list = start(MyOrderListActivity.class);
        RecyclerView rows = rowsOf(list);
        awaitRows(rows, 30);
        row(rows, 0);
        rows.scrollBy(0, 1000000);
        awaitRows(rows, 31);
    }

    @Test
    public void aRefreshShowsTheOrdersBeforeTheFirstPageHasComeAndAfterAnEmptyOne() {
        customerWithAddress();
        MyOrderListActivity list;
        synchronized (server) {   // the first page is slow to come; an order screen asks for a refresh meanwhile
            list = start(MyOrderListActivity.class);
            // The refresh is sent while the server is held, so it overlaps the unanswered first
            // page.
            list.sendBroadcast(new Intent(MyOrderListActivity.FRESH_ORDER));
            idle();
        }
        settle();
        // With no orders at all, the empty view must show once both requests are done.
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_layout).getVisibility());

        ItemordersListEntity order = unpaidOrder(2, 1);
        // A second refresh after the empty result must fetch the new order and hide the empty
        // view.
        list.sendBroadcast(new Intent(MyOrderListActivity.FRESH_ORDER));
        awaitText(list, "单号:" + order.getOrder_no());
        assertEquals(View.GONE, list.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void theRowButtonsCancelAndDeleteAfterConfirmation() {
        customerWithAddress();
        ItemordersListEntity order = unpaidOrder(5, 1);
        MyOrderListActivity list = start(MyOrderListActivity.class);
        RecyclerView rows = rowsOf(list);
        awaitRows(rows, 1);

        TextView two = (TextView) row(rows, 0).findViewById(R.id.two_operation_tv);
        assertEquals("取消订单", two.getText().toString());
        tap(two);
        confirm();
        awaitText(row(rows, 0), "已取消");
        // Status -1 is what the server records for the cancelled order.
        assertEquals("-1", orderDetail(order.getId()).getStatus());

        two = (TextView) row(rows, 0).findViewById(R.id.two_operation_tv);
        // After the cancel, the row's button changes from cancel to delete.
        assertEquals("删除订单", two.getText().toString());
        tap(two);
        confirm();
        awaitRows(rows, 0);
        assertEquals(0, orders("", 1).getOrders_List().size());
    }
}
