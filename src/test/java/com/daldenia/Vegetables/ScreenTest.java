package com.daldenia.Vegetables;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.daldenia.Vegetables.activity.MainActivity;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertNotNull;

/**
 * Steps a user takes on the screens: start the app, open the "my" tab, find and tap a text, type
 * into a field, come back to a screen.
 */
public abstract class ScreenTest extends AppTest {

    /** The app from its launcher screen, on the home tab. */
    protected static MainActivity launch() {
        final MainActivity main = start(MainActivity.class);
        await(new Callable<Boolean>() {
            public Boolean call() { return find(main.getWindow().getDecorView(), "首页") != null; }
        });
        return main;
    }

    /** Taps the "my" tab. */
    protected static void myTab(MainActivity main) {
        tap(main, "我的");
    }

    /** The visible TextView under root showing exactly this text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text shown on the screen (or on the latest dialog), through its first clickable view. */
    protected static void tap(Activity activity, String text) {
        TextView view = find(activity.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" shown", view);
        tap(view);
    }

    protected static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Runs the main looper until the screen shows the text. */
    protected static void awaitText(final Activity activity, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return shows(activity, text); }
        });
    }

    protected static void awaitToast(final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return text.equals(toast()); }
        });
    }

    protected static void idle() {
        await(new Callable<Boolean>() {
            public Boolean call() { return true; }
        });
    }

    /** The screen shown again after the one above it closed. */
    protected static void backTo(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    /** The stored user, as the app sees him now. */
    protected static UserEntity storedUser() {
        return UserSharedPreferences.returnUserEntity();
    }

    /** A user logs in through the app's API with this name and password; the reply is the server's. */
    protected static boolean canLogIn(final String name, final String password) {
        try {
            call(new Call<UserEntity>() {
                public void run(Subscriber<UserEntity> s) { MainApi.login(s, "user_login", name, password); }
            });
            return true;
        } catch (AssertionError refused) {
            return false;
        }
    }
}
