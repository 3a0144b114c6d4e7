/*
 * Starts the main screen's two requests through MainApi: an update check that sends the installed
 * version name, and a cart count for the user id stored in preferences. Both wrap the caller's
 * listener in a ProgressSubscriber, so each shows the loading dialog and toasts its errors.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

/**
 * The update check sends the installed version name; the cart count is for the user stored in
 * preferences.
 */
public class MainActivityModelImpl implements MainActivityModel {
    @Override
    public void updateApp(Context context, SubscriberOnNextListener getTicketOnNext) {
        // If the package lookup fails, this stays empty and the update check is still sent.
        String version = "";
        try {
            // 当前安装的版本名
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MainApi.updateApp(new ProgressSubscriber(getTicketOnNext, context), "get_app_version", version);
    }

    @Override
    public void getShoppingCartCount(Context context, SubscriberOnNextListener getTicketOnNext) {
        // The user id is read from preferences at call time, so the count is for whoever is stored
        // then.
        MainApi.getShoppingCartCount(new ProgressSubscriber(getTicketOnNext, context), "get_shopping_cart_count", UserSharedPreferences.userId());
    }
}
