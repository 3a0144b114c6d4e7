package com.daldenia.Vegetables;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.Vegetables.activity.MainActivity;
import com.daldenia.Vegetables.http.util.ProgressDialogUtil;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * What a shopper does on the screens: tap a text, wait for a text, scroll a list to its end.
 */
public abstract class ShopTest extends AppTest {

    /** The main screen once its home tab has loaded the shop's content. */
    protected static MainActivity home() {
        final MainActivity main = start(MainActivity.class);
        awaitText(main, "查看更多 >");
        return main;
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static void awaitText(Activity activity, String text) {
        awaitText(root(activity), text);
    }

    protected static void awaitText(final View root, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return find(root, text) != null; }
        });
    }

    /** Taps the shown text, that is the nearest clickable view holding it. */
    protected static void tap(Activity activity, String text) {
        tap(root(activity), text);
    }

    protected static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("not shown: " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        assertTrue("nothing to tap at " + text, view.performClick());
        settle();
    }

    protected static void tap(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        settle();
    }

    /** Waits while the loading dialog is up, as a shopper waits for the reply. */
    protected static void settle() {
        await(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog instanceof ProgressDialogUtil && dialog.isShowing()) return false;
                }
                return true;
            }
        });
    }

    /** The first shown view whose text is the given one. */
    protected static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void awaitToast(final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return text.equals(toast()); }
        });
    }

    /** Waits until the list's first row starts with this text. */
    protected static void awaitFirst(final RecyclerView list, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > 0 && texts(list.getChildAt(0)).get(0).equals(text);
            }
        });
    }

    /** Flings the list to its end, where the screen asks for the next page. */
    protected static void scrollToEnd(final RecyclerView list) {
        final int count = list.getAdapter().getItemCount();
        list.scrollBy(0, 1000000);
        await(new Callable<Boolean>() {
            public Boolean call() { return list.getAdapter().getItemCount() != count; }
        });
    }

    /** The last dialog of this kind that was shown, or null. */
    protected static <T extends Dialog> T dialog(Class<T> kind) {
        T last = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (kind.isInstance(dialog)) last = kind.cast(dialog);
        }
        return last;
    }
}
