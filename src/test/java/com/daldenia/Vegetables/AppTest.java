package com.daldenia.Vegetables;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;
import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement shop server, started once on a loopback
 * port; replies come back on the main looper, which {@link #await} runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ShopServer server;
    private static int phoneSeq;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("vegetables.base_url", server.url());
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** Starts a screen with a Bundle handed over as IntentUtil does, under the class's simple name. */
    protected static <T extends Activity> T start(Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (bundle != null) intent.putExtra(cls.getSimpleName(), bundle);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the given one started, itself started. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    protected static String newPhone() {
        return String.format("139%08d", ++phoneSeq + (System.nanoTime() % 1000) * 10000);
    }

    /** Registers a new customer through the app's API and stores him as logged in, as the login screen does. */
    protected static UserEntity loggedInUser() {
        final String phone = newPhone();
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) { MainApi.sendCode(s, "send_user_codes", phone, "1"); }
        });
        call(new Call<UserEntity>() {
            public void run(Subscriber<UserEntity> s) { MainApi.userRegister(s, "user_register", phone, "123456", server.smsCode(phone)); }
        });
        UserEntity user = call(new Call<UserEntity>() {
            public void run(Subscriber<UserEntity> s) { MainApi.login(s, "user_login", phone, "123456"); }
        });
        user.setLogin(true);
        UserSharedPreferences.saveUserEntity(user);
        return user;
    }

    protected interface Call<T> {
        void run(Subscriber<T> subscriber);
    }

    /** Makes one API call and returns its reply, failing on an error. */
    protected static <T> T call(Call<T> call) {
        final AtomicReference<Object> result = new AtomicReference<>();
        call.run(new Subscriber<T>() {
            public void onCompleted() { }
            public void onError(Throwable e) { result.set(e); }
            public void onNext(T t) { result.set(t); }
        });
        await(new Callable<Boolean>() {
            public Boolean call() { return result.get() != null; }
        });
        if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
        @SuppressWarnings("unchecked") T t = (T) result.get();
        return t;
    }
}
