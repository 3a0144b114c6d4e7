/*
 * Tests order confirmation reached from the cart or by buy-now on a goods detail. A full order
 * must show the right lines and totals and accept a changed address, delivery time, coupon, remark
 * and pay method. When payment cannot complete, it must still end unpaid on the server and in the
 * order list. Incomplete forms, a flash-sale quantity over its limit and a server refusal must
 * each block submission. checkOutCart and buyNow open the screen, pickFirstTime and pickPayMethod
 * fill it, and latestOrder reads back what the server stored.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.my.OrderDetailEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderSureActivityTest extends ShopSteps {

    /**
     * Puts the goods in the server cart before launching, so the cart tab shows them as the one
     * line to check out.
     */
    private static OrderSureActivity checkOutCart(int articleId, int quantity) {
        addToCart(articleId, quantity);
        MainActivity main = launch();
        tap(main, "购物车");
        awaitText(main, "结算(1)");
        tap(main, R.id.next_btn);
        OrderSureActivity sure = (OrderSureActivity) next(main);
        awaitText(sure, "提交订单");
        return sure;
    }

    /** Takes the first delivery time the picker offers. */
    private static void pickFirstTime(OrderSureActivity sure) {
        tap(sure, R.id.time_tv);
        pick();
    }

    /**
     * Relies on the newest order being first on page one of the unfiltered list.
     */
    private static OrderDetailEntity latestOrder() {
        return orderDetail(orders("", 1).getOrders_List().get(0).getId());
    }

    @Test
    public void cartOrderWithAnotherAddressTimeCouponRemarkAndAlipayStandsUnpaidInTheOrderList() {
        loggedInUser();
        addAddress("王小菜", "13800138000", "杭州市|西湖区|翠苑一区", "3幢501室", true);
        addAddress("李小菜", "13800138000", "杭州市|西湖区|翠苑一区", "5幢101室", false);
        claimCoupon(1);   // 新人专享券: 5 off from 20
        OrderSureActivity sure = checkOutCart(8, 3);   // 红富士苹果 3 x 6.8
        View screen = root(sure);
        awaitText(screen, "红富士苹果");
        // 3 × 6.80 = 20.40, which already meets the coupon's 20 minimum.
        assertTrue(texts(screen).containsAll(Arrays.asList("王小菜", "x3", "¥20.40")));

        tap(sure, R.id.address_content_ly);
        Activity address = next(sure);
        awaitText(address, "李小菜");
        // Row 1 holds the second address, which replaces the default one.
        tap(row((RecyclerView) address.findViewById(R.id.recyclerview_address), 1));
        returnResult(sure, address);
        pickFirstTime(sure);
        tap(sure, R.id.coupon_method_tv);
        Activity coupon = next(sure);
        tap(row((RecyclerView) coupon.findViewById(R.id.recyclerview_coupon), 0));
        returnResult(sure, coupon);
        // Index 0 of the pay choices is Alipay, as the check below shows.
        pickPayMethod(sure, R.id.all_paymethod_rl, 0);
        type(sure, R.id.content_et, "放门口");
        List<String> shown = texts(screen);
        // The coupon takes 5.00 off 20.40, leaving 15.40.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("李小菜", "支付宝支付", "- ¥5.00", "¥15.40")));
        // Read before submitting so it can be compared with what the server stored.
        String time = text(sure, R.id.time_tv);

        tap(sure, R.id.btn_sure);
        awaitToast("下单成功,未支付!");
        Activity orders = next(sure);
        awaitText(orders, "红富士苹果");
        assertTrue(texts(root(orders)).containsAll(Arrays.asList("待付款", "¥15.4", "付款")));
        OrderDetailEntity order = latestOrder();
        assertEquals("李小菜", order.getAccept_name());
        assertEquals("放门口", order.getMessage());
        assertEquals(time, order.getDeliveryTime());
        // Ordering from the cart must empty the cart on the server.
        assertTrue(cartOnServer().getUser_shopping_cart_List().isEmpty());
    }

    @Test
    public void buyNowWithWeChatSaysItIsNotInstalledAndTheOrderStandsUnpaid() {
        loggedInUser();
        addAddress("王小菜", "13800138000", "杭州市|西湖区|翠苑一区", "3幢501室", true);
        GoodsDetailActivity detail = goodsDetail(4);   // 土豆 1.98
        awaitText(detail, "土豆");
        // add_iv raises the quantity to 2 before buy-now.
        tap(detail, R.id.add_iv);
        tap(detail, R.id.go_buy_tv);
        OrderSureActivity sure = (OrderSureActivity) next(detail);
        View screen = root(sure);
        awaitText(screen, "土豆");
        // 2 × 1.98 = 3.96.
        assertTrue(texts(screen).containsAll(Arrays.asList("王小菜", "x2", "¥3.96")));
        pickFirstTime(sure);
        pickPayMethod(sure, R.id.all_paymethod_rl, 1);

        tap(sure, R.id.btn_sure);
        awaitToast("您尚未安装微信,请先安装微信");
        OrderDetailEntity order = latestOrder();
        // Status 0 with payment type 1: WeChat was chosen but nothing was paid.
        assertEquals("0", order.getStatus());
        assertEquals("1", order.getPayment_type());
        MyOrderListActivity orders = start(MyOrderListActivity.class);
        awaitText(orders, "土豆");
        assertTrue(texts(root(orders)).containsAll(Arrays.asList("待付款", "¥3.96")));
    }

    @Test
    public void aDayWithNoSlotLeftIsNotOfferedAndTheFirstTimeIsADayWithItsOwnSlot() {
        loggedInUser();
        int lead = Shelf.deliveryLead(24 * 60);   // today has no slot left
        try {
            OrderSureActivity sure = buyNow(4, 1);
            awaitText(sure, "土豆");
            pickFirstTime(sure);
            assertEquals(firstDeliveryTime(), text(sure, R.id.time_tv));
        } finally {
            Shelf.deliveryLead(lead);
        }
    }

    @Test
    public void submitIsRefusedUntilAddressPayMethodAndTimeAreChosen() {
        loggedInUser();
        OrderSureActivity sure = checkOutCart(1, 1);
        awaitText(sure, "上海青");
        // The checks come in a fixed order: address, then pay method, then time. Each has its own
        // toast and is reached only once the one before it passes.
        tap(sure, R.id.btn_sure);
        assertEquals("请先填写收货地址", toast());

        addAddress("王小菜", "13800138000", "杭州市|西湖区|翠苑一区", "3幢501室", true);
        // The address is added on the server first and then chosen through the screen's add link.
        tap(sure, "添加收货地址");
        Activity address = next(sure);
        awaitText(address, "王小菜");
        tap(row((RecyclerView) address.findViewById(R.id.recyclerview_address), 0));
        returnResult(sure, address);
        tap(sure, R.id.btn_sure);
        assertEquals("请选择支付方式", toast());

        pickPayMethod(sure, R.id.all_paymethod_rl, 0);
        tap(sure, R.id.btn_sure);
        assertEquals("请选择收货时间", toast());
        // None of the refused submits may have created an order.
        assertTrue(orders("", 1).getOrders_List().isEmpty());
    }

    @Test
    public void buyingMoreThanTheFlashSaleLimitBlocksSubmit() {
        loggedInUser();
        OrderSureActivity sure = buyNow(3, 3);   // 生菜, 2 a day
        awaitDialog("秒杀商品已达到每人每日上限!");
        // The limit warning must come with the submit button disabled.
        assertFalse(sure.findViewById(R.id.btn_sure).isEnabled());
    }

    @Test
    public void aServerRefusalOnSubmitIsShownAndNoOrderIsMade() {
        loggedInUser();
        addAddress("王小菜", "13800138000", "杭州市|西湖区|翠苑一区", "3幢501室", true);
        OrderSureActivity sure = checkOutCart(1, 1);
        awaitText(sure, "上海青");
        // The cart line's server id, read while the screen already shows that line.
        final int line = cartOnServer().getUser_shopping_cart_List().get(0).getId();
        call(new Call<BaseEntity>() {   // the line leaves the cart meanwhile
            public void run(Subscriber<BaseEntity> s) {
                MainApi.deleteCartItem(s, "delete_user_shopping_cart", String.valueOf(line), UserSharedPreferences.userId());
            }
        });
        pickFirstTime(sure);
        pickPayMethod(sure, R.id.all_paymethod_rl, 0);
        // Address, time and pay method are all set, so the refusal can only come from the line
        // having left the cart.
        tap(sure, R.id.btn_sure);
        awaitToast("请选择要购买的商品");
        // No order may be made, and the screen must stay open.
        assertTrue(orders("", 1).getOrders_List().isEmpty());
        assertFalse(sure.isFinishing());
    }
}
