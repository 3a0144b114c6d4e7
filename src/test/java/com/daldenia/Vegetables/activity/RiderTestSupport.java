package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.daldenia.Vegetables.AppTest;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.AddressListEntity;
import com.daldenia.Vegetables.http.entity.my.ItemRiderOrderListEntity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderSureReturnEntity;
import com.daldenia.Vegetables.http.entity.my.RiderOrderListEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.flyco.tablayout.CommonTabLayout;

import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Orders that reach a rider, and the rider's own gestures on his screens. */
public abstract class RiderTestSupport extends AppTest {

    /** The shop's customer 菜友小张 (one address in the shop's data), logged in through the app's API and stored. */
    protected static UserEntity customer() {
        UserEntity user = call(new Call<UserEntity>() {
            public void run(Subscriber<UserEntity> s) { MainApi.login(s, "user_login", "13700137000", "123456"); }
        });
        user.setLogin(true);
        UserSharedPreferences.saveUserEntity(user);
        return user;
    }

    /**
     * The customer orders two 上海青 to his address through the app's API, and the payment
     * provider's notice pays it, which hands it to a rider.
     */
    protected static ItemordersListEntity paidOrder(final UserEntity customer) {
        UserSharedPreferences.saveUserEntity(customer);
        final int addrId = call(new Call<AddressListEntity>() {
            public void run(Subscriber<AddressListEntity> s) {
                MainApi.getDeliveryAddress(s, "get_user_address_list", customer.getUser_id());
            }
        }).getUser_addressList().get(0).getId();
        call(new Call<OrderSureReturnEntity>() {
            public void run(Subscriber<OrderSureReturnEntity> s) {
                MainApi.liJiGouMaiOrderOrderCreate(s, "liJiGouMaiOrderOrderCreate", "1", "2", "明天 09:00-11:00",
                        String.valueOf(addrId), "放门卫", "2", 0);
            }
        });
        ItemordersListEntity order = call(new Call<OrderListEntity>() {
            public void run(Subscriber<OrderListEntity> s) {
                MainApi.getUserOrderList(s, "get_user_order_list", "0", 30, 1);
            }
        }).getOrders_List().get(0);
        assertTrue(server.payNotify(order.getOrder_no()));
        return order;
    }

    /** Logs a rider in through the app's API and stores him as the rider login screen does. */
    protected static UserEntity loggedInRider(final String name) {
        UserEntity rider = call(new Call<UserEntity>() {
            public void run(Subscriber<UserEntity> s) { MainApi.riderLogin(s, name, "123456"); }
        });
        rider.setLogin(true);
        rider.setUser_name(name);
        rider.setPassword("123456");
        rider.setType(1);
        UserSharedPreferences.saveUserEntity(rider);
        return rider;
    }

    /** Logs in the rider the paid order went to. */
    protected static UserEntity riderOf(String orderNo) {
        for (String name : new String[]{"rider01", "rider02"}) {
            UserEntity rider = loggedInRider(name);
            if (listed(1, orderNo)) return rider;
        }
        fail("no rider has order " + orderNo);
        return null;
    }

    /** Whether the stored rider's list of the given type holds the order, asked of the server. */
    protected static boolean listed(final int type, String orderNo) {
        RiderOrderListEntity list = call(new Call<RiderOrderListEntity>() {
            public void run(Subscriber<RiderOrderListEntity> s) { MainApi.getRiderOrderList(s, type, 1); }
        });
        for (ItemRiderOrderListEntity item : list.getRider_orderList()) {
            if (item.getOrder_no().equals(orderNo)) return true;
        }
        return false;
    }

    protected static void clickTab(Activity activity, int index) {
        CommonTabLayout tabs = (CommonTabLayout) activity.findViewById(R.id.layout_tab);
        ((View) tabs.getTitleView(index).getParent().getParent()).performClick();
    }

    /** The row of the rider's list showing the order, once the list shows it. */
    protected static View row(final Activity rider, String orderNo) {
        final String text = "订单:  " + orderNo;
        await(new Callable<Boolean>() {
            public Boolean call() { return rowOrNull(rider, text) != null; }
        });
        return rowOrNull(rider, text);
    }

    protected static boolean shows(Activity rider, String orderNo) {
        return rowOrNull(rider, "订单:  " + orderNo) != null;
    }

    private static View rowOrNull(Activity rider, String text) {
        RecyclerView list = (RecyclerView) rider.findViewById(R.id.recyclerview_coupon);
        if (list.getVisibility() != View.VISIBLE) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) return child;
        }
        return null;
    }

    /** A downward pull on the list, the rider's refresh gesture. */
    protected static void pull(Activity rider) {
        View view = rider.findViewById(R.id.xrefreshview);
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, 500, 0));
    }
}
