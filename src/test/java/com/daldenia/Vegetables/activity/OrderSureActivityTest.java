package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderDetailEntity;
import com.daldenia.Vegetables.http.entity.my.OrderListEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderSureActivityTest extends ShopSteps {

    private static Callable<Boolean> toastIs(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() { return text.equals(toast()); }
        };
    }

    private static OrderSureActivity checkOutCart(int articleId, int quantity) {
        addToCart(articleId, quantity);
        MainActivity main = start(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        waitFor(shows(screen, "首页"));
        clickText(screen, "购物车");
        waitFor(shows(screen, "结算(1)"));
        click(main.findViewById(R.id.next_btn));
        OrderSureActivity sure = (OrderSureActivity) next(main);
        waitFor(shows(sure.getWindow().getDecorView(), "提交订单"));
        return sure;
    }

    private static void pickFirstTime(OrderSureActivity sure) {
        click(sure.findViewById(R.id.time_tv));
        clickText(dialogView(), "确定");
    }

    /** Picks the pay method at the row: 0 Alipay, 1 WeChat. */
    private static void pickPayMethod(OrderSureActivity sure, int position) {
        click(sure.findViewById(R.id.all_paymethod_rl));
        Activity pay = next(sure);
        click(row((RecyclerView) pay.findViewById(R.id.pay_method_recyclerview), position));
        returnResult(sure, pay);
    }

    private static OrderDetailEntity latestOrder() {
        final OrderListEntity list = call(new Call<OrderListEntity>() {
            public void run(Subscriber<OrderListEntity> s) { MainApi.getUserOrderList(s, "get_user_order_list", "", 30, 1); }
        });
        final ItemordersListEntity first = list.getOrders_List().get(0);
        return call(new Call<OrderDetailEntity>() {
            public void run(Subscriber<OrderDetailEntity> s) { MainApi.getOrderDetail(s, "get_order_detail", String.valueOf(first.getId())); }
        });
    }

    @Test
    public void cartOrderWithAnotherAddressTimeCouponRemarkAndAlipayStandsUnpaidInTheOrderList() {
        loggedInUser();
        addAddress("王小菜", "3幢501室", true);
        addAddress("李小菜", "5幢101室", false);
        claimCoupon(1);   // 新人专享券: 5 off from 20
        OrderSureActivity sure = checkOutCart(8, 3);   // 红富士苹果 3 x 6.8
        View screen = sure.getWindow().getDecorView();
        waitFor(shows(screen, "红富士苹果"));
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("王小菜", "x3", "¥20.40")));

        click(sure.findViewById(R.id.address_content_ly));
        Activity address = next(sure);
        RecyclerView addresses = (RecyclerView) address.findViewById(R.id.recyclerview_address);
        waitFor(shows(address.getWindow().getDecorView(), "李小菜"));
        click(row(addresses, 1));
        returnResult(sure, address);
        pickFirstTime(sure);
        click(sure.findViewById(R.id.coupon_method_tv));
        Activity coupon = next(sure);
        click(row((RecyclerView) coupon.findViewById(R.id.recyclerview_coupon), 0));
        returnResult(sure, coupon);
        pickPayMethod(sure, 0);
        ((EditText) sure.findViewById(R.id.content_et)).setText("放门口");
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("李小菜", "支付宝支付", "- ¥5.00", "¥15.40")));
        String time = ((android.widget.TextView) sure.findViewById(R.id.time_tv)).getText().toString();

        click(sure.findViewById(R.id.btn_sure));
        waitFor(toastIs("下单成功,未支付!"));
        Activity orders = next(sure);
        waitFor(shows(orders.getWindow().getDecorView(), "红富士苹果"));
        assertTrue(texts(orders.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("待付款", "¥15.4", "付款")));
        OrderDetailEntity order = latestOrder();
        assertEquals("李小菜", order.getAccept_name());
        assertEquals("放门口", order.getMessage());
        assertEquals(time, order.getDeliveryTime());
        assertTrue(cartOnServer().getUser_shopping_cart_List().isEmpty());
    }

    @Test
    public void buyNowWithWeChatSaysItIsNotInstalledAndTheOrderStandsUnpaid() {
        loggedInUser();
        addAddress("王小菜", "3幢501室", true);
        Bundle goods = new Bundle();
        goods.putInt("id", 4);   // 土豆 1.98
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, goods);
        waitFor(shows(detail.getWindow().getDecorView(), "土豆"));
        click(detail.findViewById(R.id.add_iv));
        click(detail.findViewById(R.id.go_buy_tv));
        OrderSureActivity sure = (OrderSureActivity) next(detail);
        View screen = sure.getWindow().getDecorView();
        waitFor(shows(screen, "土豆"));
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("王小菜", "x2", "¥3.96")));
        pickFirstTime(sure);
        pickPayMethod(sure, 1);

        click(sure.findViewById(R.id.btn_sure));
        waitFor(toastIs("您尚未安装微信,请先安装微信"));
        OrderDetailEntity order = latestOrder();
        assertEquals("0", order.getStatus());
        assertEquals("1", order.getPayment_type());
        MyOrderListActivity orders = start(MyOrderListActivity.class);
        waitFor(shows(orders.getWindow().getDecorView(), "土豆"));
        assertTrue(texts(orders.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("待付款", "¥3.96")));
    }

    @Test
    public void submitIsRefusedUntilAddressPayMethodAndTimeAreChosen() {
        loggedInUser();
        OrderSureActivity sure = checkOutCart(1, 1);
        View screen = sure.getWindow().getDecorView();
        waitFor(shows(screen, "上海青"));
        click(sure.findViewById(R.id.btn_sure));
        assertEquals("请先填写收货地址", toast());

        addAddress("王小菜", "3幢501室", true);
        clickText(screen, "添加收货地址");
        Activity address = next(sure);
        waitFor(shows(address.getWindow().getDecorView(), "王小菜"));
        click(row((RecyclerView) address.findViewById(R.id.recyclerview_address), 0));
        returnResult(sure, address);
        click(sure.findViewById(R.id.btn_sure));
        assertEquals("请选择支付方式", toast());

        pickPayMethod(sure, 0);
        click(sure.findViewById(R.id.btn_sure));
        assertEquals("请选择收货时间", toast());
        assertTrue(latestOrderList().isEmpty());
    }

    private static List<ItemordersListEntity> latestOrderList() {
        return call(new Call<OrderListEntity>() {
            public void run(Subscriber<OrderListEntity> s) { MainApi.getUserOrderList(s, "get_user_order_list", "", 30, 1); }
        }).getOrders_List();
    }

    @Test
    public void buyingMoreThanTheFlashSaleLimitBlocksSubmit() {
        loggedInUser();
        Bundle bundle = new Bundle();
        bundle.putString("from", "GoodsDetail");
        bundle.putString("articleId", "3");   // 生菜, 2 a day
        bundle.putInt("quantity", 3);
        OrderSureActivity sure = start(OrderSureActivity.class, bundle);
        waitFor(shows(dialogView(), "秒杀商品已达到每人每日上限!"));
        assertFalse(sure.findViewById(R.id.btn_sure).isEnabled());
    }

    @Test
    public void aServerRefusalOnSubmitIsShownAndNoOrderIsMade() {
        loggedInUser();
        addAddress("王小菜", "3幢501室", true);
        OrderSureActivity sure = checkOutCart(1, 1);
        waitFor(shows(sure.getWindow().getDecorView(), "上海青"));
        final int line = cartOnServer().getUser_shopping_cart_List().get(0).getId();
        call(new Call<BaseEntity>() {   // the line leaves the cart meanwhile
            public void run(Subscriber<BaseEntity> s) {
                MainApi.deleteCartItem(s, "delete_user_shopping_cart", String.valueOf(line), UserSharedPreferences.userId());
            }
        });
        pickFirstTime(sure);
        pickPayMethod(sure, 0);
        click(sure.findViewById(R.id.btn_sure));
        waitFor(toastIs("请选择要购买的商品"));
        assertTrue(latestOrderList().isEmpty());
        assertFalse(sure.isFinishing());
    }
}
