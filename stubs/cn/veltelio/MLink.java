// Stand-in for the deep-link SDK entry cn.veltelio.MLink: one instance per app; it keeps the link
// an activity was opened on, and the router hands that link's parameters to the callback the app
// registered.
package cn.veltelio;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class MLink {

    private static MLink instance;

    private final Context context;

    //打开界面的链接
    private Uri link;
    private MLinkCallback defaultCallback;

    private MLink(Context context) {
        Context app = context.getApplicationContext();
        this.context = app == null ? context : app;
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink(context);
        }
        if (context instanceof Activity) {
            instance.link = ((Activity) context).getIntent().getData();
        }
        return instance;
    }

    public void registerDefault(MLinkCallback callback) {
        defaultCallback = callback;
    }

    /**
     * 打开应用的链接交给应用注册的回调；每个链接只处理一次
     */
    public void deferredRouter() {
        if (link != null && defaultCallback != null) {
            Map<String, String> params = new HashMap<>();
            for (String name : link.getQueryParameterNames()) {
                params.put(name, link.getQueryParameter(name));
            }
            defaultCallback.execute(params, link, context);
        }
        link = null;
    }
}
