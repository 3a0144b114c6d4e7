// Stand-in for the deep-link SDK entry cn.veltelio.MLink: one instance per app; it keeps the link
// an activity was opened on, and the router hands that link's goods id (pId) to the app.
package cn.veltelio;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.daldenia.Vegetables.app.VegetablesApplication;

public class MLink {

    private static MLink instance;

    private final Context context;

    //打开界面的链接
    private Uri link;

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

    /**
     * 打开应用的链接带商品id时交给应用，由默认路由界面打开；每个链接只处理一次
     */
    public void deferredRouter() {
        if (link != null && link.getQueryParameter("pId") != null) {
            VegetablesApplication.pId = link.getQueryParameter("pId");
        }
        link = null;
    }
}
