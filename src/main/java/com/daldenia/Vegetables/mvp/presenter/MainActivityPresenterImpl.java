/*
 * Drives the main screen's cart count, update check and APK download. Cart count and update
 * responses go through listeners straight to the view. The download uses one FileCallBack that the
 * constructor builds and every downLoadApk call reuses. It shows loading on start, forwards
 * progress, and hides loading on completion or error. On success it opens the saved file with the
 * package installer and finishes the screen.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.downLoadFile.FileCallBack;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.MainActivityModel;
import com.daldenia.Vegetables.mvp.model.MainActivityModelImpl;
import com.daldenia.Vegetables.mvp.view.MainActivityView;
import com.daldenia.Vegetables.utils.MyToast;

import java.io.File;

import okhttp3.ResponseBody;

public class MainActivityPresenterImpl implements MainActivityPresenter {


    private Context context;
    private MainActivityView mainActivityView;
    private MainActivityModel mainActivityModel;

    SubscriberOnNextListener getCartCountOnNext;
    SubscriberOnNextListener updateAppOnNext;

    FileCallBack<ResponseBody> callBack;

    /**
     * The same directory and name go to the FileCallBack constructor and to the File built in
     * onSuccess, so the install intent opens the path the callback was given.
     */
    String fileName = "caiduoxian.apk";
    /**
     * Resolved once, when the presenter is created, from the external storage root.
     */
    String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    public MainActivityPresenterImpl(Context context, MainActivityView mv) {
        this.context = context;
        mainActivityView = mv;
        mainActivityModel = new MainActivityModelImpl();

        getCartCountOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                mainActivityView.getShoppingCartCount(object);
            }
        };

        updateAppOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                mainActivityView.updateAppOnNext(object);
            }
        };

        callBack = new FileCallBack<ResponseBody>(fileStoreDir, fileName) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                File apkFile = new File(fileStoreDir, fileName);

                Intent intent = new Intent(Intent.ACTION_VIEW);

                // The APK MIME type makes ACTION_VIEW resolve to the package installer for this
                // file Uri.
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                // The context must be an Activity, because it is cast to one right after this to
                // finish the screen once the installer starts.
                context.startActivity(intent);
                ((Activity) context).finish();
            }

            @Override
            public void progress(long progress, long total) {
                // Forwards the raw progress and total counts without scaling.
                mainActivityView.loadProgress(progress, total);
            }

            @Override
            public void onStart() {
                mainActivityView.showLoading();
            }

            @Override
            public void onCompleted() {
                mainActivityView.hideLoading();
            }

            @Override


            public void onError(Throwable e) {
                e.printStackTrace();
                // onStart showed the progress before any error can arrive.
                mainActivityView.hideLoading();
                MyToast.showShortToast("新版本下载失败");
            }
        };
    }

    @Override
    public void getShoppingCartCount(Context context) {
        mainActivityModel.getShoppingCartCount(context, getCartCountOnNext);
    }


    @Override
    public void updateApp(Context context) {
        mainActivityModel.updateApp(context, updateAppOnNext);
    }

    @Override
    public void downLoadApk(String apkUrl) {
        // Every download reports through the same callback, so concurrent downloads share one
        // loading display and the same target file name.
        MainApi.downLoadApk(apkUrl, callBack);
    }
}
