// Stand-in for com.umeng.socialize.UMShareAPI (third-party sign-in part): answers a profile
// request with an account of the chosen platform for this device ("uid", "name", "iconurl"),
// the uid being stable per platform and device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    /**
     * onComplete 的 action：取用户资料
     */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Context appContext;

    private UMShareAPI(Context context) {
        Context app = context.getApplicationContext();
        this.appContext = app == null ? context : app;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = UUID.nameUUIDFromBytes((platform.name() + ":" + deviceKey()).getBytes(Charset.forName("UTF-8")))
                .toString().replace("-", "");
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", uid);
        data.put("name", accountPrefix(platform) + uid.substring(0, 6));
        data.put("iconurl", "");
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /**
     * 设备标识：ANDROID_ID，取不到时用本机保存的随机标识
     */
    private String deviceKey() {
        String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        SharedPreferences preferences = appContext.getSharedPreferences("umeng_socialize_device", Context.MODE_PRIVATE);
        String key = preferences.getString("device_key", null);
        if (key == null) {
            key = UUID.randomUUID().toString();
            preferences.edit().putString("device_key", key).apply();
        }
        return key;
    }

    private static String accountPrefix(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "微信用户";
            case QQ:
            case QZONE:
                return "QQ用户";
            case SINA:
                return "微博用户";
            default:
                return platform.name() + "用户";
        }
    }
}
