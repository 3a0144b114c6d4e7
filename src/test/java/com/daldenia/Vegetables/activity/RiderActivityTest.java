/*
 * Exercises the rider's delivery list, which has a tab of deliveries to make (index 0) and one of
 * deliveries made (index 1). Each order test logs in a customer, creates a paid order and calls
 * riderOf on its number. It then checks where the order's row appears as tabs change, as the list
 * is pulled to refresh, or after the row's own button marks it delivered. One test switches tabs
 * while holding the monitor on server, checking that a late reply for a tab already left does not
 * replace the current list. Another test checks that back asks for confirmation before the screen
 * finishes.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RiderActivityTest extends ShopSteps {

    /**
     * Lists load asynchronously, so this waits until the order's row is no longer in the list
     * shown.
     */
    private static void gone(final Activity rider, final String orderNo) {
        await(new Callable<Boolean>() {
            public Boolean call() { return !showsDelivery(rider, orderNo); }
        });
    }

    @Test
    public void listsDeliveriesToMakeAndMadeRefreshesAndOpensOne() {
        loggedIn("13700137000");   // 菜友小张, with an address in the shop's data
        ItemordersListEntity order = paidOrder(1, 2);
        String no = order.getOrder_no();
        riderOf(no);
        Activity rider = start(RiderActivity.class);
        // deliveryRow waits for and returns this order's row; on the to-make tab it must appear.
        deliveryRow(rider, no);
        tab(rider, 1);
        // The undelivered order does not show on the made tab.
        gone(rider, no);

        // delivered meanwhile (from the detail screen); a pull brings it in
        markDelivered(order);
        // The made tab was loaded before the change, so only the pull to refresh brings the
        // delivered order in.
        pullDown(rider);
        View row = deliveryRow(rider, no);
        // Rows on the made tab hide their status area.
        assertEquals(View.GONE, row.findViewById(R.id.status_ly).getVisibility());

        tap(row);
        Activity detail = next(rider);
        awaitText(detail, no);
        // Opened from the made tab, the detail hides its bottom bar for an order already
        // delivered.
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());

        tab(rider, 0);
        // After the to-make tab is refreshed, the delivered order is gone from it.
        pullDown(rider);
        gone(rider, no);
    }

    @Test
    public void markingARowDeliveredMovesItToTheDeliveriesMade() {
        loggedIn("13700137000");
        String no = paidOrder(1, 2).getOrder_no();
        riderOf(no);
        Activity rider = start(RiderActivity.class);
        // The row's own confirm button marks the order delivered without opening the detail.
        tap(deliveryRow(rider, no).findViewById(R.id.sure_send_success_tv));
        awaitToast("确认成功");
        gone(rider, no);
        tab(rider, 1);
        deliveryRow(rider, no);
    }

    @Test
    public void aTabLeftBeforeItsDeliveriesCameDoesNotTakeTheOtherTabsPlace() {
        loggedIn("13700137000");
        String no = paidOrder(1, 2).getOrder_no();
        riderOf(no);
        Activity rider = start(RiderActivity.class);
        deliveryRow(rider, no);
        // The tab layout's first child holds the tab views, so its children are clicked directly
        // to switch tabs.
        ViewGroup tabs = (ViewGroup) ((CommonTabLayout) rider.findViewById(R.id.layout_tab)).getChildAt(0);
        synchronized (server) {   // the deliveries made are slow to come; the rider goes back to those to make
            tabs.getChildAt(1).performClick();
            tabs.getChildAt(0).performClick();
        }
        // settle lets the late reply and pending work finish; the list must still be the to-make
        // one, with the row showing its status area.
        settle();
        assertEquals(View.VISIBLE, deliveryRow(rider, no).findViewById(R.id.status_ly).getVisibility());

        tab(rider, 1);
        // Chosen normally, the made tab still does not list this order.
        gone(rider, no);
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Only a logged-in rider is needed here, no orders.
        loggedInRider("rider01");
        Activity rider = start(RiderActivity.class);
        pressBack(rider);
        // The latest dialog Robolectric recorded is the one that back opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(root(dialog)).contains("确定退出菜多鲜吗?"));
        // Cancel closes the dialog and leaves the screen running.
        tap(dialog.findViewById(R.id.cancel_tv));
        assertFalse(dialog.isShowing());
        assertFalse(rider.isFinishing());

        pressBack(rider);
        // A second back opens the dialog again; its confirm button finishes the screen.
        tap(dialogView().findViewById(R.id.sure_tv));
        assertTrue(rider.isFinishing());
    }
}
