/*
 * Exercises the order detail screen, opened from a row of the order list, for orders the test sets
 * up in each state. An unpaid order can be paid again with a new time and pay method, needs a time
 * first, and can be cancelled. A cancel the server refuses is shown without leaving. A received
 * order is deleted and the screen closes, and a delivered one is confirmed. A paid one goes
 * through the refund form, and its refund can be withdrawn. Each outcome is also checked against
 * the status the server then reports.
 */
package com.daldenia.Vegetables.activity;

import android.view.View;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderDetailEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderDetailActivityTest extends ShopSteps {

    /** The order list as "我的订单" opens it, then a tap on the order's row. */
    private static OrderDetailActivity openDetail(ItemordersListEntity order) {
        MyOrderListActivity list = start(MyOrderListActivity.class);
        // The row is found by order number, so other orders in the list do not matter.
        tap(orderRow(list, order.getOrder_no()));
        OrderDetailActivity detail = (OrderDetailActivity) next(list);
        awaitText(detail, "订单编号:  " + order.getOrder_no());
        return detail;
    }

    @Test
    public void paysAnUnpaidOrderAgainWithANewTimeAndPayMethod() {
        customerWithAddress();
        ItemordersListEntity order = unpaidOrder(2, 1);
        OrderDetailActivity detail = openDetail(order);
        assertEquals("付款", text(detail, R.id.one_operation_tv));

        tap(detail, R.id.time_tv);
        pick(1, 2);
        String time = text(detail, R.id.time_tv);
        // Only the slot is checked here; the full text is compared with what the server stored
        // below.
        assertTrue(time, time.endsWith("15:00-17:00"));

        pickPayMethod(detail, R.id.check_paymethod_rl, 1);
        assertEquals("微信支付", text(detail, R.id.tv_pay));

        tap(detail, R.id.one_operation_tv);
        // Without WeChat the payment cannot start, yet the new time and pay method must already be
        // saved, with the order still at status 0.
        awaitToast("您尚未安装微信,请先安装微信");
        OrderDetailEntity sent = orderDetail(order.getId());
        assertEquals(time, sent.getDeliveryTime());
        assertEquals("1", sent.getPayment_type());
        assertEquals("0", sent.getStatus());
    }

    @Test
    public void aDayWithNoSlotLeftIsNotOfferedForPayingAgain() {
        customerWithAddress();
        ItemordersListEntity order = unpaidOrder(2, 1);
        int lead = Shelf.deliveryLead(24 * 60);   // today has no slot left
        // deliveryLead returns the previous setting, and the finally block restores it so later
        // tests get the usual slots.
        try {
            OrderDetailActivity detail = openDetail(order);
            tap(detail, R.id.time_tv);
            pick();
            // With today ruled out, the first time offered must be the one firstDeliveryTime
            // gives.
            assertEquals(firstDeliveryTime(), text(detail, R.id.time_tv));
        } finally {
            Shelf.deliveryLead(lead);
        }
    }

    @Test
    public void payingAgainNeedsADeliveryTime() {
        customerWithAddress();
        OrderDetailActivity detail = openDetail(unpaidOrder(2, 1));
        tap(detail, R.id.one_operation_tv);
        assertEquals("请选择收货时间", toast());
    }

    @Test
    public void cancelsAnUnpaidOrder() {
        customerWithAddress();
        ItemordersListEntity order = unpaidOrder(5, 1);
        OrderDetailActivity detail = openDetail(order);
        tap(detail, R.id.two_operation_tv);
        confirm();
        awaitText(detail, "删除订单");
        assertEquals("-1", orderDetail(order.getId()).getStatus());
    }

    @Test
    public void aRefusalOfTheServerIsShown() {
        customerWithAddress();
        ItemordersListEntity order = unpaidOrder(5, 1);
        OrderDetailActivity detail = openDetail(order);
        // The server marks the order paid while the screen still offers cancel, so the cancel is
        // refused.
        server.payNotify(order.getOrder_no());
        tap(detail, R.id.two_operation_tv);
        confirm();
        awaitToast("订单已付款，不能取消");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void deletesAReceivedOrderAndLeaves() {
        customerWithAddress();
        ItemordersListEntity order = receivedOrder(8);
        OrderDetailActivity detail = openDetail(order);
        assertEquals("删除订单", text(detail, R.id.two_operation_tv));
        tap(detail, R.id.two_operation_tv);
        confirm();
        awaitFinished(detail);
        // Deleting the only order leaves the server's list empty.
        assertEquals(0, orders("", 1).getOrders_List().size());
    }

    @Test
    public void confirmsReceiptOfADeliveredOrder() {
        customerWithAddress();
        ItemordersListEntity order = deliveredOrder(9);
        OrderDetailActivity detail = openDetail(order);
        TextView button = (TextView) detail.findViewById(R.id.two_operation_tv);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("确认收货", button.getText().toString());
        tap(button);
        awaitText(detail, "删除订单");
        // Status 6 is what the server records once receipt is confirmed.
        assertEquals("6", orderDetail(order.getId()).getStatus());
    }

    @Test
    public void asksForARefundWithAReasonFromTheServer() {
        customerWithAddress();
        ItemordersListEntity order = paidOrder(4, 1);
        OrderDetailActivity detail = openDetail(order);
        tap(detail, R.id.two_operation_tv);
        ReturnGoodsActivity returnGoods = (ReturnGoodsActivity) next(detail);
        // Idling lets the return form load its reasons before the picker is opened.
        idle();
        tap(returnGoods, R.id.reason_tv);
        pick(1);
        assertEquals("配送超时", text(returnGoods, R.id.reason_tv));
        type(returnGoods, R.id.explain_et, "晚了两个小时");
        tap(returnGoods, R.id.submit_bt);
        awaitDialog("申请退货成功!");
        confirm();
        assertTrue(returnGoods.isFinishing());
        awaitText(detail, "取消退款");
        // Status 2 marks the refund request, and the detail now offers to withdraw it.
        assertEquals("2", orderDetail(order.getId()).getStatus());
    }

    @Test
    public void cancelsARefund() {
        customerWithAddress();
        ItemordersListEntity order = paidOrder(4, 1);
        // The refund is requested on the server before the screen opens, so the detail starts with
        // the withdraw button.
        askRefund(order, "配送超时");
        OrderDetailActivity detail = openDetail(order);
        tap(detail, R.id.two_operation_tv);
        awaitText(detail, "申请退货");
        // Withdrawing returns the order to status 1 and offers the refund again.
        assertEquals("1", orderDetail(order.getId()).getStatus());
    }
}
