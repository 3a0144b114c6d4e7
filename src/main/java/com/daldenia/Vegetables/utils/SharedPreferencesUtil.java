/*
 * Static wrapper around the "entity" preferences file storing coupon and invite description
 * strings. getInstance must run before any other method, since every one of them uses the static
 * SharedPreferences it sets.
 */
package com.daldenia.Vegetables.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static SharedPreferences sharedPreferences;
    private final static String ENTITY = "entity";

    public static void getInstance(Context context) {
        sharedPreferences = context.getSharedPreferences(ENTITY, Context.MODE_APPEND);
    }

    public static void saveCouponDescription(String couponDescription) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("couponDescription", couponDescription);
        // commit writes synchronously, blocking the calling thread until the value is stored.
        editor.commit();
    }

    public static String returnCouponDescription() {
        // Returns an empty string when nothing was saved.
        String entity = sharedPreferences.getString("couponDescription", "");
        return entity;
    }
    public static void saveInviteDescription(String inviteDescription) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("InviteDescription", inviteDescription);
        editor.commit();
    }

    public static String returnInviteDescription() {
        String entity = sharedPreferences.getString("InviteDescription", "");
        return entity;
    }

    public static void clearEntity() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clears every key in this preferences file, not just the two descriptions.
        editor.clear();
        editor.commit();
    }

}
