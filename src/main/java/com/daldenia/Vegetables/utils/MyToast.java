package com.daldenia.Vegetables.utils;

import android.widget.Toast;

import com.daldenia.Vegetables.app.VegetablesApplication;

/**
 * Toasts shown with the application context, so callers need no Context of their own.
 */
public class MyToast {

    public static void showShortToast(String text) {
        // mContext must be set before the first call. As with any Toast, call this from the main
        // thread.
        Toast.makeText(VegetablesApplication.mContext, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(VegetablesApplication.mContext, text, Toast.LENGTH_LONG).show();
    }
}
