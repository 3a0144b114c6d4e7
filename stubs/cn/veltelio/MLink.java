// Stand-in for the deep-link SDK entry cn.veltelio.MLink: one instance per app; the deferred
// router has no install-time link to replay here, so it routes nothing.
package cn.veltelio;

import android.content.Context;

public class MLink {

    private static MLink instance;

    private final Context context;

    private MLink(Context context) {
        Context app = context.getApplicationContext();
        this.context = app == null ? context : app;
    }

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink(context);
        }
        return instance;
    }

    /**
     * 处理安装前点过的链接；这里没有记录这类链接，所以不跳转
     */
    public void deferredRouter() {
    }
}
