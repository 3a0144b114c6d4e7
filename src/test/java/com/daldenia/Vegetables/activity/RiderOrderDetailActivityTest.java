/*
 * Tests the rider's order detail screen. The first test opens it from the to-make tab and checks
 * that the quantity and the delivery contact and address are shown. It then confirms delivery and
 * checks the effect in three places: the detail hides its bottom bar, the order moves to the
 * rider's made tab, and the customer's order list shows it as awaiting receipt. The second test
 * starts the detail directly with an order id and type 1, and has the customer ask a refund
 * meanwhile. Confirming delivery is then refused. UserSharedPreferences.saveUserEntity switches
 * the stored user so the test acts as customer or rider in turn.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RiderOrderDetailActivityTest extends ShopSteps {

    @Test
    public void showsTheOrderAndMarkingItDeliveredReachesTheRiderAndTheCustomer() {
        UserEntity customer = loggedIn("13700137000");   // 菜友小张, with an address in the shop's data
        String no = paidOrder(1, 2).getOrder_no();
        riderOf(no);
        Activity rider = start(RiderActivity.class);
        tap(deliveryRow(rider, no));
        final Activity detail = next(rider);
        awaitText(detail, "上海青");
        List<String> shown = texts(root(detail));
        // The list of shown texts is the failure message, so a missing value is easy to find.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("x2", "张三", "13700001111", "杭州市西湖区翠苑一区5幢301室")));

        tap(detail, R.id.send_sure_tv);
        awaitToast("确认成功");
        // The delivery time is filled in after the confirm succeeds, so the test waits for it to
        // be non-empty.
        await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) detail.findViewById(R.id.send_success_time_tv)).length() > 0; }
        });
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());

        // Finishing the detail returns to the rider list before its tab is switched.
        detail.finish();
        tab(rider, 1);
        deliveryRow(rider, no);

        // Acting as the customer again, the test finds the order marked as awaiting receipt in the
        // order list.
        UserSharedPreferences.saveUserEntity(customer);
        View row = orderRow(start(MyOrderListActivity.class), no);
        assertTrue(texts(row).contains("待收货"));
    }

    @Test
    public void aRefundAskedMeanwhileIsShownAndTheOrderStaysToDeliver() {
        UserEntity customer = loggedIn("13700137000");
        ItemordersListEntity order = paidOrder(1, 2);
        UserEntity rider = riderOf(order.getOrder_no());
        Bundle bundle = new Bundle();
        // These are the extras the detail screen is started with: the order id and a type of 1.
        bundle.putInt("id", order.getId());
        bundle.putInt("type", 1);
        Activity detail = start(RiderOrderDetailActivity.class, bundle);
        awaitText(detail, "上海青");

        // The refund is asked as the customer, then the rider is stored again so the confirm is
        // sent as the rider.
        UserSharedPreferences.saveUserEntity(customer);
        askRefund(order, "不想要了");
        UserSharedPreferences.saveUserEntity(rider);

        tap(detail, R.id.send_sure_tv);
        // The server refuses to mark as delivered an order with a refund asked, and the bottom bar
        // stays visible.
        awaitToast("该订单已申请退款，请勿配送");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());
    }
}
