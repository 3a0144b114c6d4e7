/*
 * Tests the cart-count request of MainActivityModelImpl against the test server. A loading dialog
 * must show while the request runs; a good reply must reach the SubscriberOnNextListener, while a
 * refused one must end as a toast. replies collects each value passed to onNext, so the tests can
 * wait for it and inspect it.
 */
package com.daldenia.Vegetables.mvp.model;

import android.app.Activity;

import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.my.ShoppingCartCountEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityModelImplTest extends ShopSteps {

    private final List<Object> replies = new ArrayList<>();
    private final SubscriberOnNextListener listener = new SubscriberOnNextListener() {
        @Override
        public void onNext(Object object) {
            replies.add(object);
        }
    };

    @Test
    public void aGoodReplyReachesTheListenerAndTheLoadingDialogCloses() {
        loggedInUser();
        addToCart(4, 2);
        // Any started Activity serves as the context passed to the request.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new MainActivityModelImpl().getShoppingCartCount(activity, listener);
        // The dialog is already up right after the call, before any reply has arrived.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(new Callable<Boolean>() {
            public Boolean call() { return !replies.isEmpty(); }
        });
        // One cart line of quantity 2 gives a count of 1, so lines are counted, not pieces.
        assertEquals(1, ((ShoppingCartCountEntity) replies.get(0)).getShoppingCartCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRefusedReplyIsToldToTheUserAndNotTheListener() {
        // User id 999999 is saved as logged in, and the server refuses it.
        UserSharedPreferences.saveUserEntity(new Gson().fromJson("{\"user_id\":\"999999\",\"isLogin\":true}", UserEntity.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new MainActivityModelImpl().getShoppingCartCount(activity, listener);
        await(new Callable<Boolean>() {
            public Boolean call() { return toast() != null; }
        });
        assertEquals("请先登录", toast());
        // The refused reply never reached onNext.
        assertTrue(replies.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
