package com.daldenia.Vegetables;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldenia.Vegetables.activity.GoodsDetailActivity;
import com.daldenia.Vegetables.activity.MainActivity;
import com.daldenia.Vegetables.activity.MyAddressActivity;
import com.daldenia.Vegetables.activity.MyOrderListActivity;
import com.daldenia.Vegetables.activity.OrderSureActivity;
import com.daldenia.Vegetables.activity.SaveAddressActivity;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.my.AddressListEntity;
import com.daldenia.Vegetables.http.entity.my.CartListEntity;
import com.daldenia.Vegetables.http.entity.my.DeliveryTimeEntity;
import com.daldenia.Vegetables.http.entity.my.ItemDeliveryTimeEntity;
import com.daldenia.Vegetables.http.entity.my.ItemRiderOrderListEntity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderDetailEntity;
import com.daldenia.Vegetables.http.entity.my.OrderListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderSureReturnEntity;
import com.daldenia.Vegetables.http.entity.my.ReturnReceiveCouponEntity;
import com.daldenia.Vegetables.http.entity.my.RiderOrderListEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Before;

import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The shop's parties and what they have, set up through the app's API as the other parties do it:
 * customers and riders logged in, carts, addresses, coupons, and orders brought into each state
 * (payment notice, rider); and the screens that show them.
 */
public abstract class ShopSteps extends AppTest {

    private static int phoneSeq;

    @Before
    public void freshCartState() {
        // the application keeps these statics for the whole process
        VegetablesApplication.cartIDList.clear();
        VegetablesApplication.isIntoCartActivity = false;
    }

    // ---------------------------------------------------------------- customers

    protected static String newPhone() {
        return String.format("139%08d", ++phoneSeq + (System.nanoTime() % 1000) * 10000);
    }

    /** Registers a new customer through the app's API and stores him as logged in, as the login screen does. */
    protected static UserEntity loggedInUser() {
        final String phone = newPhone();
        call(new Call<BaseEntity>() {
            // The code has to be sent first; server.smsCode(phone) hands back the one just sent.
            public void run(Subscriber<BaseEntity> s) { MainApi.sendCode(s, "send_user_codes", phone, "1"); }
        });
        call(new Call<UserEntity>() {
            // Registers with password 123456, the one loggedIn() uses.
            public void run(Subscriber<UserEntity> s) { MainApi.userRegister(s, "user_register", phone, "123456", server.smsCode(phone)); }
        });
        return loggedIn(phone);
    }

    /** A customer registered through the app's API, with nobody logged in. */
    protected static UserEntity registeredUser() {
        UserEntity user = loggedInUser();
        // The customer stays registered, but nobody is stored as logged in.
        UserSharedPreferences.clearEntity();
        return user;
    }

    /** The customer with this phone (password 123456) logged in through the app's API and stored. */
    protected static UserEntity loggedIn(final String phone) {
        UserEntity user = call(new Call<UserEntity>() {
            public void run(Subscriber<UserEntity> s) { MainApi.login(s, "user_login", phone, "123456"); }
        });
        // The reply is marked logged in before it is stored, since the app reads the stored user
        // for every later call.
        user.setLogin(true);
        UserSharedPreferences.saveUserEntity(user);
        return user;
    }

    /** Types the phone into the SMS code form (register, find password) and asks for the code; the button counts down. */
    protected static void requestSmsCode(final Activity form, String phone) {
        type(form, R.id.phone_view, phone);
        tap(form, R.id.bt_sendphonema);
        await(new Callable<Boolean>() {
            // The countdown shows that the tap sent the request.
            public Boolean call() { return text(form, R.id.bt_sendphonema).endsWith(" 秒"); }
        });
    }

    /** Fills in the SMS code form (register, find password) and taps OK. */
    protected static void fillSmsCodeForm(Activity form, String phone, String code, String password, String again) {
        type(form, R.id.phone_view, phone);
        type(form, R.id.verification_code_view, code);
        type(form, R.id.password_view, password);
        type(form, R.id.aginpassword_view, again);
        tap(form, R.id.sure_bt);
    }

    /** The stored user, as the app sees him now. */
    protected static UserEntity storedUser() {
        return UserSharedPreferences.returnUserEntity();
    }

    /** A user logs in through the app's API with this name and password; the reply is the server's. */
    protected static boolean canLogIn(final String name, final String password) {
        // A failed call comes back from tryCall as a Throwable instead of the reply.
        return !(tryCall(new Call<UserEntity>() {
            public void run(Subscriber<UserEntity> s) { MainApi.login(s, "user_login", name, password); }
        }) instanceof Throwable);
    }

    // ---------------------------------------------------------------- riders

    /** Logs a rider in through the app's API and stores him as the rider login screen does. */
    protected static UserEntity loggedInRider(final String name) {
        UserEntity rider = call(new Call<UserEntity>() {
            public void run(Subscriber<UserEntity> s) { MainApi.riderLogin(s, name, "123456"); }
        });
        rider.setLogin(true);
        // The stored rider keeps the name, password 123456 and type 1 he logged in with.
        rider.setUser_name(name);
        rider.setPassword("123456");
        rider.setType(1);
        UserSharedPreferences.saveUserEntity(rider);
        return rider;
    }

    /** Logs in the rider the paid order went to. */
    protected static UserEntity riderOf(String orderNo) {
        // Only these two riders are tried. Each try replaces the stored user, so the last one
        // tried stays stored.
        for (String name : new String[]{"rider01", "rider02"}) {
            UserEntity rider = loggedInRider(name);
            if (riderListHas(1, orderNo)) return rider;
        }
        // fail() throws, so the return below is never reached.
        fail("no rider has order " + orderNo);
        return null;
    }

    /** Whether the stored rider's list of the given type holds the order, asked of the server. */
    private static boolean riderListHas(final int type, String orderNo) {
        RiderOrderListEntity list = call(new Call<RiderOrderListEntity>() {
            // Only the first page of the list is searched.
            public void run(Subscriber<RiderOrderListEntity> s) { MainApi.getRiderOrderList(s, type, 1); }
        });
        for (ItemRiderOrderListEntity item : list.getRider_orderList()) {
            if (item.getOrder_no().equals(orderNo)) return true;
        }
        return false;
    }

    /** The stored rider marks the order delivered through the app's API. */
    protected static void markDelivered(final ItemordersListEntity order) {
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) { MainApi.riderSendDetail(s, order.getId()); }
        });
    }

    /** The row of the rider's list showing the order, once the list shows it. */
    protected static View deliveryRow(final Activity rider, final String orderNo) {
        await(new Callable<Boolean>() {
            public Boolean call() { return deliveryRowOrNull(rider, orderNo) != null; }
        });
        return deliveryRowOrNull(rider, orderNo);
    }

    protected static boolean showsDelivery(Activity rider, String orderNo) {
        return deliveryRowOrNull(rider, orderNo) != null;
    }

    private static View deliveryRowOrNull(Activity rider, String orderNo) {
        RecyclerView list = (RecyclerView) rider.findViewById(R.id.recyclerview_coupon);
        // A hidden list counts as not showing the order.
        if (list.getVisibility() != View.VISIBLE) return null;
        // Only rows laid out on screen are children, so an order scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The row's text has two spaces after the colon.
            if (texts(child).contains("订单:  " + orderNo)) return child;
        }
        return null;
    }

    // ---------------------------------------------------------------- goods, carts, coupons

    /** The detail screen of a special offer, opened from the home tab. */
    protected static Activity goodsDetailFromHome(String title) {
        MainActivity main = launch();
        tap(main, title);
        Activity detail = next(main);
        // Waiting for this text makes sure the detail has loaded before it is returned.
        awaitText(detail, "满39元包邮");
        return detail;
    }

    /** The detail screen of the goods, opened with its id. */
    protected static GoodsDetailActivity goodsDetail(int goodsId) {
        Bundle goods = new Bundle();
        goods.putInt("id", goodsId);
        return start(GoodsDetailActivity.class, goods);
    }

    protected static void addToCart(final int articleId, final int quantity) {
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) {
                // The user id is read when the call runs, so the cart belongs to whoever is stored
                // at that moment.
                MainApi.addCart(s, "add_user_shopping_cart_quantity", String.valueOf(quantity), UserSharedPreferences.userId(), String.valueOf(articleId));
            }
        });
    }

    protected static CartListEntity cartOnServer() {
        return call(new Call<CartListEntity>() {
            public void run(Subscriber<CartListEntity> s) {
                MainApi.getCartList(s, "get_user_shopping_cart_list", UserSharedPreferences.userId());
            }
        });
    }

    protected static void claimCoupon(final int couponId) {
        call(new Call<ReturnReceiveCouponEntity>() {
            public void run(Subscriber<ReturnReceiveCouponEntity> s) { MainApi.addNewUserCoupon(s, couponId); }
        });
    }

    // ---------------------------------------------------------------- addresses

    /** A new logged-in customer with one default address in 杭州市|西湖区|翠苑一区. */
    protected static UserEntity customerWithAddress() {
        UserEntity user = loggedInUser();
        addAddress("王小二", "13900001111", "杭州市|西湖区|翠苑一区", "3幢201", true);
        return user;
    }

    /** Adds an address for the logged-in customer; area is "city|district|village". */
    protected static void addAddress(final String name, final String mobile, final String area, final String detail, final boolean isDefault) {
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) {
                // isDefault is sent as "1" or "0".
                MainApi.addDeliveryAddress(s, "add_user_address", UserSharedPreferences.userId(), name, mobile, detail, isDefault ? "1" : "0", area);
            }
        });
    }

    protected static AddressListEntity addresses() {
        return call(new Call<AddressListEntity>() {
            public void run(Subscriber<AddressListEntity> s) {
                MainApi.getDeliveryAddress(s, "get_user_address_list", UserSharedPreferences.userId());
            }
        });
    }

    /** The form for a new address, as "新增地址" opens it. */
    protected static SaveAddressActivity newAddressForm() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "add");
        SaveAddressActivity form = start(SaveAddressActivity.class, bundle);
        // Lets the form finish its startup work before the test touches it.
        idle();
        return form;
    }

    /** The address list as the "my" tab's first menu row opens it. */
    protected static MyAddressActivity addressesFromMyTab() {
        MainActivity main = launchOnMyTab();
        tap(row((RecyclerView) main.findViewById(R.id.recyclerview), 0));
        MyAddressActivity screen = (MyAddressActivity) next(main);
        idle();
        return screen;
    }

    // ---------------------------------------------------------------- orders

    /** The order confirmation as "立即购买" on a goods detail opens it. */
    protected static OrderSureActivity buyNow(int articleId, int quantity) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "GoodsDetail");
        bundle.putString("articleId", String.valueOf(articleId));
        bundle.putInt("quantity", quantity);
        return start(OrderSureActivity.class, bundle);
    }

    /** The first delivery time the shop offers, its day and slot as the time pickers join them. */
    protected static String firstDeliveryTime() {
        DeliveryTimeEntity times = call(new Call<DeliveryTimeEntity>() {
            public void run(Subscriber<DeliveryTimeEntity> s) { MainApi.getDeliveryTimeList(s, "get_delivery_time_point"); }
        });
        for (ItemDeliveryTimeEntity day : times.getDelivery_time_list()) {
            // Days with no slots are skipped, and day and slot are joined with no separator. This
            // returns null when no day has a slot.
            if (!day.getChildren().isEmpty()) return day.getText() + day.getChildren().get(0).getText();
        }
        return null;
    }

    /** Opens the pay methods with the view, takes the one at the row (0 Alipay, 1 WeChat) and hands it back. */
    protected static void pickPayMethod(Activity screen, int opener, int position) {
        tap(screen, opener);
        Activity payMethods = next(screen);
        tap(row((RecyclerView) payMethods.findViewById(R.id.pay_method_recyclerview), position));
        returnResult(screen, payMethods);
    }

    /** Buys one article now, unpaid with Alipay, and returns the new order as the list shows it. */
    protected static ItemordersListEntity unpaidOrder(final int articleId, final int quantity) {
        // The order goes to the customer's first address, so he needs at least one.
        final String addrId = String.valueOf(addresses().getUser_addressList().get(0).getId());
        call(new Call<OrderSureReturnEntity>() {
            public void run(Subscriber<OrderSureReturnEntity> s) {
                MainApi.liJiGouMaiOrderOrderCreate(s, "liJiGouMaiOrderOrderCreate", String.valueOf(articleId),
                        String.valueOf(quantity), "明天 09:00-11:00", addrId, "放门口", "2", 0);
            }
        });
        // Takes the first row of the first page as the new order, which holds only while the list
        // shows the newest order first.
        return orders("", 1).getOrders_List().get(0);
    }

    /** Bought now and paid by the payment provider's notice, which hands it to a rider. */
    protected static ItemordersListEntity paidOrder(int articleId, int quantity) {
        ItemordersListEntity order = unpaidOrder(articleId, quantity);
        // The payment notice must be accepted, or the order never reaches a rider.
        assertTrue(server.payNotify(order.getOrder_no()));
        return order;
    }

    /** Paid, then marked delivered by the rider it was handed to (status "5"). */
    protected static ItemordersListEntity deliveredOrder(int articleId) {
        ItemordersListEntity order = paidOrder(articleId, 1);
        UserEntity customer = storedUser();
        // riderOf() stores a rider in place of the customer.
        try {
            riderOf(order.getOrder_no());
            markDelivered(order);
        } finally {
            // The customer is stored again even if the rider steps fail, so later calls made with
            // the stored user id act for him.
            UserSharedPreferences.saveUserEntity(customer);
        }
        return order;
    }

    /** Delivered and received by the customer (status "6", waiting for the rating). */
    protected static ItemordersListEntity receivedOrder(int articleId) {
        final ItemordersListEntity order = deliveredOrder(articleId);
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) {
                // Runs as the customer restored by deliveredOrder().
                MainApi.operationOrder(s, "receipt_order", String.valueOf(order.getId()), UserSharedPreferences.userId());
            }
        });
        return order;
    }

    /** The stored customer asks for a refund of the order, with the reason, through the app's API. */
    protected static void askRefund(final ItemordersListEntity order, final String reason) {
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) {
                MainApi.refundOrder(s, "refund_order", String.valueOf(order.getId()), UserSharedPreferences.userId(), reason, "");
            }
        });
    }

    protected static OrderListEntity orders(final String status, final int page) {
        return call(new Call<OrderListEntity>() {
            // Asks for 30 orders a page.
            public void run(Subscriber<OrderListEntity> s) { MainApi.getUserOrderList(s, "get_user_order_list", status, 30, page); }
        });
    }

    protected static OrderDetailEntity orderDetail(final int orderId) {
        return call(new Call<OrderDetailEntity>() {
            public void run(Subscriber<OrderDetailEntity> s) { MainApi.getOrderDetail(s, "get_order_detail", String.valueOf(orderId)); }
        });
    }

    /** The row of the customer's order list that shows the order, once the list shows it. */
    protected static View orderRow(MyOrderListActivity list, String orderNo) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview_order);
        // Waiting for the text first means the row is there before the scan below.
        awaitText(list, "单号:" + orderNo);
        int position = 0;
        while (!texts(row(rows, position)).contains("单号:" + orderNo)) position++;
        return row(rows, position);
    }
}
