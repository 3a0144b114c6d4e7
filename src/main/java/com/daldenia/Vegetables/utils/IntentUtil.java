package com.daldenia.Vegetables.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.daldenia.Vegetables.activity.LoginActivity;

/**
 * Starts screens. A Bundle travels as the extra named after the target class's simple name, which
 * is where every screen reads it (getBundleExtra("XxxActivity")).
 */
public class IntentUtil {

    public static void StartActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void StartActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // Keyed by simple name, so renaming the target class changes the key, and its
        // getBundleExtra call must change with it.
        intent.putExtra(cls.getSimpleName(), bundle);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, which then receives the result in onActivityResult.
     */
    public static void StartActivityForResult(Context context, Class<?> cls, int requestCode, Bundle bundle) {
        // A context that is not an Activity throws ClassCastException at the cast below. The extra
        // uses the same key rule as StartActivity.
        Intent intent = new Intent(context, cls);
        intent.putExtra(cls.getSimpleName(), bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    //跳转到登录界面
    public static void StartLoginActivity(Context context) {
        // No Bundle, so LoginActivity gets no extra under its name.
        StartActivity(context, LoginActivity.class);
    }
}
