/*
 * Declares the main screen's cart count, app update check and APK download requests.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

public interface MainActivityPresenter {

    void getShoppingCartCount(Context context);

    void updateApp(Context context);

    void downLoadApk(String apkUrl);
}
