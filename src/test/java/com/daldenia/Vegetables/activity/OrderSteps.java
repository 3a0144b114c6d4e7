package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daldenia.Vegetables.AppTest;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.my.AddressListEntity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderDetailEntity;
import com.daldenia.Vegetables.http.entity.my.OrderListEntity;
import com.daldenia.Vegetables.http.entity.my.OrderSureReturnEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.flyco.tablayout.CommonTabLayout;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the order and address tests share: a customer with an address, orders brought into each
 * state the way the other parties do it (payment notice, rider), and taps on lists and dialogs.
 */
public abstract class OrderSteps extends AppTest {

    /** A new logged-in customer with one default address in 杭州市|西湖区|翠苑一区. */
    protected static UserEntity customerWithAddress() {
        UserEntity user = loggedInUser();
        addAddress("王小二", "13900001111", "杭州市|西湖区|翠苑一区", "3幢201", "1");
        return user;
    }

    protected static void addAddress(final String name, final String mobile, final String content, final String detail, final String isDefault) {
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) {
                MainApi.addDeliveryAddress(s, "add_user_address", UserSharedPreferences.userId(), name, mobile, detail, isDefault, content);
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

    /** Buys one article now, unpaid with Alipay, and returns the new order as the list shows it. */
    protected static ItemordersListEntity unpaidOrder(final int articleId, final int quantity) {
        final String addrId = String.valueOf(addresses().getUser_addressList().get(0).getId());
        call(new Call<OrderSureReturnEntity>() {
            public void run(Subscriber<OrderSureReturnEntity> s) {
                MainApi.liJiGouMaiOrderOrderCreate(s, "liJiGouMaiOrderOrderCreate", String.valueOf(articleId),
                        String.valueOf(quantity), "明天 09:00-11:00", addrId, "放门口", "2", 0);
            }
        });
        return orders("", 1).getOrders_List().get(0);
    }

    protected static ItemordersListEntity paidOrder(int articleId) {
        ItemordersListEntity order = unpaidOrder(articleId, 1);
        assertTrue(server.payNotify(order.getOrder_no()));
        return order;
    }

    /** Paid, then marked delivered by the rider it was handed to (status "5"). */
    protected static ItemordersListEntity deliveredOrder(int articleId) {
        ItemordersListEntity order = paidOrder(articleId);
        UserEntity customer = UserSharedPreferences.returnUserEntity();
        try {
            for (final String rider : new String[]{"rider01", "rider02"}) {
                UserEntity riderEntity = call(new Call<UserEntity>() {
                    public void run(Subscriber<UserEntity> s) { MainApi.riderLogin(s, rider, "123456"); }
                });
                UserSharedPreferences.saveUserEntity(riderEntity);
                final int id = order.getId();
                if (!(tryCall(new Call<BaseEntity>() {
                    public void run(Subscriber<BaseEntity> s) { MainApi.riderSendDetail(s, id); }
                }) instanceof Throwable)) {
                    return order;
                }
            }
        } finally {
            UserSharedPreferences.saveUserEntity(customer);
        }
        fail("no rider delivered the order");
        return null;
    }

    /** Delivered and received by the customer (status "6", waiting for the rating). */
    protected static ItemordersListEntity receivedOrder(int articleId) {
        final ItemordersListEntity order = deliveredOrder(articleId);
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) {
                MainApi.operationOrder(s, "receipt_order", String.valueOf(order.getId()), UserSharedPreferences.userId());
            }
        });
        return order;
    }

    protected static OrderListEntity orders(final String status, final int page) {
        return call(new Call<OrderListEntity>() {
            public void run(Subscriber<OrderListEntity> s) { MainApi.getUserOrderList(s, "get_user_order_list", status, 30, page); }
        });
    }

    protected static OrderDetailEntity detail(final int orderId) {
        return call(new Call<OrderDetailEntity>() {
            public void run(Subscriber<OrderDetailEntity> s) { MainApi.getOrderDetail(s, "get_order_detail", String.valueOf(orderId)); }
        });
    }

    /** The reply of one API call, or the error it ended with. */
    protected static <T> Object tryCall(Call<T> call) {
        final AtomicReference<Object> result = new AtomicReference<>();
        call.run(new Subscriber<T>() {
            public void onCompleted() { }
            public void onError(Throwable e) { result.set(e); }
            public void onNext(T t) { result.set(t); }
        });
        await(new Callable<Boolean>() {
            public Boolean call() { return result.get() != null; }
        });
        return result.get();
    }

    // ---------------------------------------------------------------- screens

    /** The app's start: the home screen, then the "我的" tab. */
    protected static MainActivity myTab() {
        MainActivity main = start(MainActivity.class);
        tab(main.mTabLayout, 3);
        idle();
        return main;
    }

    protected static void tab(CommonTabLayout layout, int index) {
        ((ViewGroup) layout.getChildAt(0)).getChildAt(index).performClick();
    }

    protected static void idle() {
        await(new Callable<Boolean>() {
            public Boolean call() { return true; }
        });
    }

    /** Waits until the view shows the text somewhere. */
    protected static void awaitText(final View view, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return texts(view).contains(text); }
        });
    }

    protected static void awaitToast(final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return text.equals(toast()); }
        });
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The row at the adapter position, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The showing dialog shown last that holds the view, or null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** Waits until a showing dialog holds the text. */
    protected static void awaitDialog(final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) return true;
                }
                return false;
            }
        });
    }

    /** Taps OK ("sure_tv") in the confirmation dialog showing now. */
    protected static void confirm() {
        Dialog dialog = dialogWith(R.id.sure_tv);
        assertTrue("no dialog", dialog != null);
        dialog.findViewById(R.id.sure_tv).performClick();
    }

    /** Sets the wheels of the picker showing now to the given positions and taps 确定. */
    protected static void pick(int... positions) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        List<NumberPicker> wheels = new ArrayList<>();
        Dialog dialog = null;
        for (int i = shown.size() - 1; i >= 0 && wheels.isEmpty(); i--) {
            dialog = shown.get(i);
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), wheels);
        }
        assertTrue("no picker", !wheels.isEmpty());
        for (int i = 0; i < positions.length; i++) {
            turn(wheels.get(i), positions[i]);
        }
        viewWithText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    /** Turns the wheel to the position as a finger would, so the wheels linked to it follow. */
    private static void turn(NumberPicker wheel, int position) {
        try {
            Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            setValue.setAccessible(true);
            setValue.invoke(wheel, position, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void collect(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    protected static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    protected static void returnResult(Activity caller, Activity finished) {
        assertTrue("screen not finished", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
