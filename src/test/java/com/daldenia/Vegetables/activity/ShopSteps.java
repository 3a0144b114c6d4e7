package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.Vegetables.AppTest;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.my.CartListEntity;
import com.daldenia.Vegetables.http.entity.my.ReturnReceiveCouponEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the cart, order and coupon screens share: putting goods into the cart through the API,
 * and finding and clicking what the user sees.
 */
public abstract class ShopSteps extends AppTest {

    @Before
    public void freshCartState() {
        // the application keeps these statics for the whole process
        VegetablesApplication.cartIDList.clear();
        VegetablesApplication.isIntoCartActivity = false;
    }

    protected static void addToCart(final int articleId, final int quantity) {
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) {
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

    /** The shown TextView under root whose text is exactly the given one, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the text, or the first clickable view holding it, as a finger on it would. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Runs the main looper, moving its clock on a frame at a time so that layout passes and
     * delayed posts run too, until the condition holds (at most ten seconds).
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The row view at the position, once the list shows it. */
    protected static View row(final RecyclerView list, final int position) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return list.findViewHolderForAdapterPosition(position) != null; }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands the result the picked screen set back to the screen that asked for it. */
    protected static void returnResult(Activity to, Activity picked) {
        shadowOf(to).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        idle();
    }

    /**
     * Adds an address for the logged-in customer straight on the server (the app sends the "|" of
     * addr_content unencoded, which the replacement server's HTTP layer refuses).
     */
    protected static void addAddress(String name, String detail, boolean isDefault) {
        try {
            String query = "request_method=add_user_address&user_id=" + UserSharedPreferences.userId()
                    + "&addr_name=" + URLEncoder.encode(name, "UTF-8") + "&addr_mobile=13800138000"
                    + "&addr_detail=" + URLEncoder.encode(detail, "UTF-8") + "&is_default=" + (isDefault ? "1" : "0")
                    + "&addr_content=" + URLEncoder.encode("杭州市|西湖区|翠苑一区", "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "MobileInterface/Mobile.aspx?" + query).openConnection();
            connection.setRequestMethod("POST");
            Scanner reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            assertTrue(reply.next().contains("\"response_status\":1"));
            reply.close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static void claimCoupon(final int couponId) {
        call(new Call<ReturnReceiveCouponEntity>() {
            public void run(Subscriber<ReturnReceiveCouponEntity> s) { MainApi.addNewUserCoupon(s, couponId); }
        });
    }

    protected static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    protected static Callable<Boolean> shows(final View root, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() { return findText(root, text) != null; }
        };
    }
}
