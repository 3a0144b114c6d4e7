package com.daldenia.Vegetables.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderDetailEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;

import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderDetailActivityTest extends OrderSteps {

    /** The order list as "我的订单" opens it, then a tap on the order's row. */
    static OrderDetailActivity openDetail(ItemordersListEntity order) {
        final MyOrderListActivity list = start(MyOrderListActivity.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview_order);
        awaitText(root(list), "单号:" + order.getOrder_no());
        int position = 0;
        while (!texts(row(rows, position)).contains("单号:" + order.getOrder_no())) position++;
        row(rows, position).performClick();
        OrderDetailActivity detail = (OrderDetailActivity) next(list);
        awaitText(root(detail), "订单编号:  " + order.getOrder_no());
        return detail;
    }

    static TextView view(OrderDetailActivity detail, int id) {
        return (TextView) detail.findViewById(id);
    }

    @Test
    public void paysAnUnpaidOrderAgainWithANewTimeAndPayMethod() {
        customerWithAddress();
        ItemordersListEntity order = unpaidOrder(2, 1);
        OrderDetailActivity detail = openDetail(order);
        assertEquals("付款", view(detail, R.id.one_operation_tv).getText().toString());

        view(detail, R.id.time_tv).performClick();
        pick(1, 2);
        String time = view(detail, R.id.time_tv).getText().toString();
        assertTrue(time, time.endsWith("15:00-17:00"));

        detail.findViewById(R.id.check_paymethod_rl).performClick();
        PayMethodActivity payMethod = (PayMethodActivity) next(detail);
        row((RecyclerView) payMethod.findViewById(R.id.pay_method_recyclerview), 1).performClick();
        returnResult(detail, payMethod);
        assertEquals("微信支付", view(detail, R.id.tv_pay).getText().toString());

        view(detail, R.id.one_operation_tv).performClick();
        awaitToast("您尚未安装微信,请先安装微信");
        OrderDetailEntity sent = detail(order.getId());
        assertEquals(time, sent.getDeliveryTime());
        assertEquals("1", sent.getPayment_type());
        assertEquals("0", sent.getStatus());
    }

    @Test
    public void payingAgainNeedsADeliveryTime() {
        customerWithAddress();
        OrderDetailActivity detail = openDetail(unpaidOrder(2, 1));
        view(detail, R.id.one_operation_tv).performClick();
        assertEquals("请选择收货时间", toast());
    }

    @Test
    public void cancelsAnUnpaidOrder() {
        customerWithAddress();
        ItemordersListEntity order = unpaidOrder(5, 1);
        OrderDetailActivity detail = openDetail(order);
        view(detail, R.id.two_operation_tv).performClick();
        confirm();
        awaitText(root(detail), "删除订单");
        assertEquals("-1", detail(order.getId()).getStatus());
    }

    @Test
    public void aRefusalOfTheServerIsShown() {
        customerWithAddress();
        ItemordersListEntity order = unpaidOrder(5, 1);
        OrderDetailActivity detail = openDetail(order);
        server.payNotify(order.getOrder_no());
        view(detail, R.id.two_operation_tv).performClick();
        confirm();
        awaitToast("订单已付款，不能取消");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void deletesAReceivedOrderAndLeaves() {
        customerWithAddress();
        ItemordersListEntity order = receivedOrder(8);
        final OrderDetailActivity detail = openDetail(order);
        assertEquals("删除订单", view(detail, R.id.two_operation_tv).getText().toString());
        view(detail, R.id.two_operation_tv).performClick();
        confirm();
        await(new Callable<Boolean>() {
            public Boolean call() { return detail.isFinishing(); }
        });
        assertEquals(0, orders("", 1).getOrders_List().size());
    }

    @Test
    public void confirmsReceiptOfADeliveredOrder() {
        customerWithAddress();
        ItemordersListEntity order = deliveredOrder(9);
        OrderDetailActivity detail = openDetail(order);
        TextView button = view(detail, R.id.two_operation_tv);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("确认收货", button.getText().toString());
        button.performClick();
        awaitText(root(detail), "删除订单");
        assertEquals("6", detail(order.getId()).getStatus());
    }

    @Test
    public void asksForARefundWithAReasonFromTheServer() {
        customerWithAddress();
        ItemordersListEntity order = paidOrder(4);
        OrderDetailActivity detail = openDetail(order);
        view(detail, R.id.two_operation_tv).performClick();
        ReturnGoodsActivity returnGoods = (ReturnGoodsActivity) next(detail);
        idle();
        returnGoods.findViewById(R.id.reason_tv).performClick();
        pick(1);
        assertEquals("配送超时", ((TextView) returnGoods.findViewById(R.id.reason_tv)).getText().toString());
        ((TextView) returnGoods.findViewById(R.id.explain_et)).setText("晚了两个小时");
        returnGoods.findViewById(R.id.submit_bt).performClick();
        awaitDialog("申请退货成功!");
        confirm();
        assertTrue(returnGoods.isFinishing());
        awaitText(root(detail), "取消退款");
        assertEquals("2", detail(order.getId()).getStatus());
    }

    @Test
    public void cancelsARefund() {
        customerWithAddress();
        final ItemordersListEntity order = paidOrder(4);
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) {
                MainApi.refundOrder(s, "refund_order", String.valueOf(order.getId()), UserSharedPreferences.userId(), "配送超时", "");
            }
        });
        OrderDetailActivity detail = openDetail(order);
        view(detail, R.id.two_operation_tv).performClick();
        awaitText(root(detail), "申请退货");
        assertEquals("1", detail(order.getId()).getStatus());
    }
}
