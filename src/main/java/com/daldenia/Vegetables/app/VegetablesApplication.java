package com.daldenia.Vegetables.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.daldenia.Vegetables.utils.DeviceUtil;
import com.daldenia.Vegetables.utils.SharedPreferencesUtil;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.veltelio.MLink;
import cn.veltelio.MLinkCallback;

/**
 * The application: holds the app-wide state the screens share (application context, screen width,
 * open activities, ticked cart ids, a pending product id) and sets up the preference helpers.
 */
public class VegetablesApplication extends Application {

    private static VegetablesApplication instance;

    public static Context mContext;
    //屏幕宽度(px)
    public static int screenWidth;
    //打开的界面
    public static List<Activity> activityList = new ArrayList<>();
    //购物车中选中的商品id
    public static List<String> cartIDList = new ArrayList<>();
    //待打开的商品id
    public static String pId;
    //是否已进入过购物车
    public static boolean isIntoCartActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Read once at startup, so it does not follow later rotation.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Runs after mContext is set, so the helpers are ready before any screen starts.
        UserSharedPreferences.getInstance(this);
        SharedPreferencesUtil.getInstance(this);
        DeviceUtil.getInstance(this);
        //分享的商品链接打开应用时记下商品id，由MainActivity打开商品详情
        MLink.getInstance(this).registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map<String, String> paramMap, Uri uri, Context context) {
                // Null when the link carries no pId. A later link overwrites an earlier one.
                pId = paramMap.get("pId");
            }
        });
    }

    public static VegetablesApplication getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Drops the activity from the list and finishes it, unless it is already finishing or is only
     * being recreated for a configuration change.
     */
    public static void finishSingleActivity(Activity activity) {
        if (activity != null) {
            // Removed first, so the activity leaves the list even when it is not finished here.
            activityList.remove(activity);
            // Skipping a finishing or recreating activity avoids finishing one twice or ending a
            // rotation.
            if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every listed activity of the given class.
     */
    public static void finishSingleActivityByClass(Class<?> cls) {
        // Iterates over a copy because finishSingleActivity removes entries from activityList.
        // Matching is by exact class, so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls)) {
                finishSingleActivity(activity);
            }
        }
    }
}
