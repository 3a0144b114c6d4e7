package com.daldenia.Vegetables.utils.umengShare;

import android.app.Activity;

import com.daldenia.Vegetables.utils.MyToast;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Tells the user how a share ended.
 */
public class CustomShareListener implements UMShareListener {

    /**
     * The results are toasted with the application context, so the sharing screen is not kept.
     */
    public CustomShareListener(Activity activity) {
    }

    /**
     * Nothing is shown when a share starts; only its ending is toasted.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        MyToast.showShortToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The Throwable is not shown; every failure gets the same toast.
        MyToast.showShortToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        MyToast.showShortToast("分享已取消");
    }
}
