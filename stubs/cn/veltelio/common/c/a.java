// Stand-in for the ad SDK's logger cn.veltelio.common.c.a: g = debug, a = warning, e = error.
package cn.veltelio.common.c;

import android.util.Log;

public class a {

    private static final String TAG = "veltelio";

    public static void g(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void a(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
