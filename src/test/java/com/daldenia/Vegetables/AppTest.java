package com.daldenia.Vegetables;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.daldenia.Vegetables.activity.MainActivity;
import com.daldenia.Vegetables.http.util.ProgressDialogUtil;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;
import shopserver.ShopServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement shop server, started once on a loopback
 * port; replies come back on the main looper, which {@link #await} runs. Also what a user does on
 * any screen: find, tap and type, wait for a text, a toast or a dialog, take a list's rows, turn a
 * picker, press back, pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        // One server for the whole run: it is static and checked for null, and port 0 takes any
        // free port.
        if (server == null) {
            server = ShopServer.start(0);
            // Screens read the shop's address from this property; withNetworkDown swaps it and
            // puts it back.
            System.setProperty("vegetables.base_url", server.url());
        }
    }

    // ---------------------------------------------------------------- the main looper

    /**
     * Runs the main looper, moving its clock on a frame at a time so that layout passes and
     * delayed posts run too, until the condition holds (at most ten seconds).
     */
    protected static void await(Callable<Boolean> condition) {
        // A wall-clock deadline; each round moves the looper's clock 16ms, then sleeps 10ms so
        // replies from the server thread can arrive.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) return;
                // Checked after the condition, so one that holds on the last round still passes.
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Only exceptions from the condition or the sleep land here; fail throws an Error and
            // passes through unwrapped.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for one frame. */
    protected static void idle() {
        // 16ms, about one frame at 60 fps; posts due within it run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Waits while the loading dialog is up, as a user waits for the reply. */
    protected static void settle() {
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    // Only the app's loading dialog counts; with none shown this returns at once.
                    if (dialog instanceof ProgressDialogUtil && dialog.isShowing()) return false;
                }
                return true;
            }
        });
    }

    // ---------------------------------------------------------------- API calls

    protected interface Call<T> {
        void run(Subscriber<T> subscriber);
    }

    /** The reply of one API call, or the error it ended with. */
    protected static <T> Object tryCall(Call<T> call) {
        // Stays null until onNext or onError, so a call that completes with no value fails after
        // ten seconds; the last value wins.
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

    /** Makes one API call and returns its reply, failing on an error. */
    protected static <T> T call(Call<T> call) {
        Object result = tryCall(call);
        if (result instanceof Throwable) throw new AssertionError((Throwable) result);
        @SuppressWarnings("unchecked") T t = (T) result;
        return t;
    }

    /** Runs the steps while the shop can't be reached, as when the network is down. */
    protected static void withNetworkDown(Runnable steps) {
        String shop = System.getProperty("vegetables.base_url");
        try {
            // A port just freed has no listener, so requests are refused at once instead of timing
            // out.
            ServerSocket closed = new ServerSocket(0);
            closed.close();
            System.setProperty("vegetables.base_url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
            steps.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // Restored even when a step fails, so later tests reach the server again.
            System.setProperty("vegetables.base_url", shop);
        }
    }

    // ---------------------------------------------------------------- screens

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    /** Starts a screen with a Bundle handed over as IntentUtil does, under the class's simple name. */
    protected static <T extends Activity> T start(Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        if (bundle != null) intent.putExtra(cls.getSimpleName(), bundle);
        // setup() takes the screen through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the given one started, itself started. */
    protected static Activity next(Activity from) {
        // Takes the intent off the queue, so the next call sees the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the screen the given one asked to start next (not started here). */
    protected static String nextScreen(Activity from) {
        // Also takes the intent off the queue; throws NullPointerException when nothing was
        // started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** The app from its launcher screen, once the home tab shows the shop's goods. */
    protected static MainActivity launch() {
        MainActivity main = start(MainActivity.class);
        awaitText(main, "查看更多 >");
        return main;
    }

    /** The app from its launcher screen, then the "我的" tab. */
    protected static MainActivity launchOnMyTab() {
        MainActivity main = launch();
        tap(main, "我的");
        return main;
    }

    /** Taps the tab of the screen's tab bar (layout_tab) at the index. */
    protected static void tab(Activity activity, int index) {
        // The tab bar's first child holds the tabs; index 0 is the first tab.
        tap(((ViewGroup) ((CommonTabLayout) activity.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(index));
    }

    /** The screen shown again after the one above it closed. */
    protected static void backTo(Activity activity) {
        // Pauses and resumes the screen in place so its resume work runs again; nothing is shown
        // over it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle();
    }

    protected static void pressBack(Activity activity) {
        // Activity acts on back at key-up after a tracked key-down, so both are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    protected static void awaitFinished(final Activity activity) {
        await(new Callable<Boolean>() {
            public Boolean call() { return activity.isFinishing(); }
        });
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    protected static void returnResult(Activity caller, Activity finished) {
        assertTrue("screen not finished", finished.isFinishing());
        // The finished screen's intent picks out which startActivityForResult call this answers.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    // ---------------------------------------------------------------- what is shown

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** Every shown view of the kind under the view, in order. */
    protected static <T extends View> List<T> shown(View view, Class<T> kind) {
        List<T> out = new ArrayList<>();
        collect(view, kind, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> kind, List<T> out) {
        // An invisible or gone view is skipped with its whole subtree. Parents come before their
        // children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (kind.isInstance(view)) out.add(kind.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), kind, out);
        }
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView shownText : shown(view, TextView.class)) {
            // Empty texts are left out.
            if (shownText.getText().length() > 0) out.add(shownText.getText().toString());
        }
        return out;
    }

    /** The first shown TextView under root whose text is exactly the given one, or null. */
    protected static TextView find(View root, String text) {
        for (TextView shownText : shown(root, TextView.class)) {
            // Exact match, spaces and symbols included; the first in depth-first order wins.
            if (text.equals(shownText.getText().toString())) return shownText;
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return find(root(activity), text) != null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly; no key events or input method are involved.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        // null if no toast was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void awaitText(Activity activity, String text) {
        awaitText(root(activity), text);
    }

    /** Waits until the view shows the text somewhere. */
    protected static void awaitText(final View root, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return find(root, text) != null; }
        });
    }

    protected static void awaitToast(final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return text.equals(toast()); }
        });
    }

    // ---------------------------------------------------------------- taps

    /** Taps the text shown on the screen (or on the dialog showing over it), through its nearest clickable view. */
    protected static void tap(Activity activity, String text) {
        TextView view = find(root(activity), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The screen comes first; a dialog is searched only when the text isn't there and the
        // dialog shows.
        if (view == null && dialog != null && dialog.isShowing()) view = find(root(dialog), text);
        assertNotNull("not shown: " + text, view);
        tap(view);
    }

    protected static void tap(View root, String text) {
        TextView view = find(root, text);
        assertNotNull("not shown: " + text, view);
        tap(view);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the view, or the nearest view holding it that takes taps, and waits for the reply. */
    protected static void tap(View view) {
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // performClick is false when no listener took the click.
        assertTrue("nothing to tap at " + view, view.performClick());
        settle();
    }

    // ---------------------------------------------------------------- lists

    /** The row at the adapter position, once the list, laid out on a whole screen, shows it. */
    protected static View row(final RecyclerView list, final int position) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Lays the list out at 1080×1920 each round so rows get bound; a row that doesn't
                // fit there without scrolling never appears and the wait fails.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(RecyclerView list) {
        // No adapter yet counts as no rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static void awaitRows(final RecyclerView list, final int count) {
        await(new Callable<Boolean>() {
            public Boolean call() { return rows(list) == count; }
        });
    }

    /** Waits until the list's first row starts with this text. */
    protected static void awaitFirst(final RecyclerView list, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // A first row with no text makes get(0) throw, which await turns into a failure at
                // once.
                return list.getChildCount() > 0 && texts(list.getChildAt(0)).get(0).equals(text);
            }
        });
    }

    /** Flings the list to its end, where the screen asks for the next page, and waits for it. */
    protected static void scrollToEnd(final RecyclerView list) {
        final int count = list.getAdapter().getItemCount();
        // A distance beyond any list's length lands on its end.
        list.scrollBy(0, 1000000);
        await(new Callable<Boolean>() {
            // Waits for the count to change, so a screen with no further page fails after ten
            // seconds.
            public Boolean call() { return list.getAdapter().getItemCount() != count; }
        });
    }

    /** A downward pull on the screen's list (xrefreshview) and a let-go, the refresh gesture. */
    protected static void pullDown(Activity activity) {
        // Down at 10, then 60 and 1000: a 990px pull.
        drag(activity, 10, 60, 1000);
    }

    /** An upward pull on the screen's list (xrefreshview) where it can scroll no further, the load-more gesture. */
    protected static void pullUp(Activity activity) {
        // Down at 1000, up to 900: 100px upward.
        drag(activity, 1000, 900);
    }

    /** A finger put down on the screen's list (xrefreshview) at the first height, moved through the others and let go. */
    private static void drag(Activity activity, int... ys) {
        View view = activity.findViewById(R.id.xrefreshview);
        long t = SystemClock.uptimeMillis();
        // All events share the downTime t, so they form one gesture at x 50, 10ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * ys.length, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
        idle();
    }

    // ---------------------------------------------------------------- dialogs

    /** The window of the dialog shown last. */
    protected static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return root(dialog);
    }

    /** The last dialog of this kind that was shown, or null. */
    protected static <T extends Dialog> T dialog(Class<T> kind) {
        T last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The last of the kind wins, whether or not it still shows.
            if (kind.isInstance(dialog)) last = kind.cast(dialog);
        }
        return last;
    }

    /** The showing dialog shown last that holds the view, or null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
        // Newest first, so the top dialog wins when several hold the view.
        for (int i = shownDialogs.size() - 1; i >= 0; i--) {
            if (shownDialogs.get(i).isShowing() && shownDialogs.get(i).findViewById(id) != null) return shownDialogs.get(i);
        }
        return null;
    }

    /** Waits until a showing dialog holds the text, and returns the one shown last. */
    protected static Dialog awaitDialog(final String text) {
        final AtomicReference<Dialog> found = new AtomicReference<>();
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    // Keeps overwriting, so the last shown match is returned.
                    if (dialog.isShowing() && find(root(dialog), text) != null) found.set(dialog);
                }
                return found.get() != null;
            }
        });
        return found.get();
    }

    /** Taps OK ("sure_tv") in the confirmation dialog showing now. */
    protected static void confirm() {
        Dialog dialog = dialogWith(R.id.sure_tv);
        assertTrue("no dialog", dialog != null);
        tap(dialog.findViewById(R.id.sure_tv));
    }

    /** Turns the shown wheels of the picker showing now to the given values and taps 确定. */
    protected static void pick(int... values) {
        List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
        List<NumberPicker> wheels = new ArrayList<>();
        Dialog dialog = null;
        // Newest first; stops at the first showing dialog that has wheels.
        for (int i = shownDialogs.size() - 1; i >= 0 && wheels.isEmpty(); i--) {
            dialog = shownDialogs.get(i);
            if (dialog.isShowing()) wheels = shown(root(dialog), NumberPicker.class);
        }
        assertTrue("no picker", !wheels.isEmpty());
        // Values go to the wheels in on-screen order; more values than wheels throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            turn(wheels.get(i), values[i]);
        }
        tap(root(dialog), "确定");
    }

    /** Turns the wheel to the value as a finger would, so the wheels linked to it follow. */
    private static void turn(NumberPicker wheel, int value) {
        try {
            // With notify true the change listener fires as for a finger; public setValue doesn't
            // notify, so linked wheels wouldn't follow.
            Method setValue = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            setValue.setAccessible(true);
            setValue.invoke(wheel, value, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
