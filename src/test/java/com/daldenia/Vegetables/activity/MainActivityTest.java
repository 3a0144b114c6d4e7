package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.daldenia.Vegetables.AppTest;
import com.daldenia.Vegetables.http.UrlConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void aSharedGoodsLinkOpensThatGoodsDetail() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlConstant.BASE_URL + UrlConstant.SHARE_GOODS_URL + 4));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        link.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        final Activity detail = next(main);
        assertEquals(GoodsDetailActivity.class, detail.getClass());
        await(new Callable<Boolean>() {
            public Boolean call() { return texts(detail.getWindow().getDecorView()).contains("土豆"); }
        });
    }
}
