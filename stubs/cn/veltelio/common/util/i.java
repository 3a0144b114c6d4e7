// Stand-in for the ad SDK's JSON helper cn.veltelio.common.util.i: checks a reply and reads it
// into a class.
package cn.veltelio.common.util;

import com.google.gson.Gson;

import org.json.JSONObject;

public class i {

    private static final Gson GSON = new Gson();

    /**
     * 回复是否成功：有内容且 code 为 0
     */
    public static boolean c(JSONObject json) {
        return json != null && json.optInt("code", -1) == 0;
    }

    public static <T> T a(JSONObject json, Class<T> cls) {
        return GSON.fromJson(json.toString(), cls);
    }
}
