/*
 * An RxJava Subscriber that opens the shared progress dialog when the stream starts and closes it
 * when the stream completes or fails. Each reply goes to a SubscriberOnNextListener. On failure,
 * an ApiException shows its server message, and any other error shows a fixed network-failure
 * toast. Cancelling the dialog calls onCancelProgress, which unsubscribes, so no later reply
 * reaches the listener.
 */
package com.daldenia.Vegetables.http.subscribers;

import android.content.Context;
import android.content.DialogInterface;

import com.daldenia.Vegetables.http.progress.ProgressCancelListener;
import com.daldenia.Vegetables.http.util.ApiException;
import com.daldenia.Vegetables.http.util.ProgressDialogUtil;
import com.daldenia.Vegetables.utils.MyToast;

import rx.Subscriber;

/**
 * Shows the loading dialog while a request runs, hands each reply to the listener and tells the
 * user about errors. Cancelling the dialog with the back key drops the request.
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    /**
     * Each reply is handed to this listener; it must not be null, because onNext calls it without
     * a check.
     */
    private SubscriberOnNextListener mSubscriberOnNextListener;
    private Context context;

    public ProgressSubscriber(SubscriberOnNextListener mSubscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.context = context;
    }

    private void showProgressDialog() {
        // The cancel hook is attached only when a context is given, so a dialog shown without a
        // context cannot cancel the request.
        if (context != null) {
            ProgressDialogUtil.getInstance(context).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancelProgress();
                }
            });
        }
        ProgressDialogUtil.showProgressDialog(context);
    }

    private void dismissProgressDialog() {
        ProgressDialogUtil.dismissProgressDialog();
    }

    /**
     * 订阅开始时显示加载框
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    /**
     * 完成时隐藏加载框
     */
    @Override
    public void onCompleted() {
        // Every stream ends with either onCompleted or onError, so the dialog is closed on both
        // paths.
        dismissProgressDialog();
    }

    /**
     * 出错时隐藏加载框并提示用户
     */
    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        // An ApiException carries the server's message, so it is shown as it is; any other
        // Throwable, such as a transport failure, gets the fixed "check the network and retry"
        // text.
        if (e instanceof ApiException) {
            MyToast.showShortToast(e.getMessage());
        } else {
            MyToast.showShortToast("网络连接失败,请检查网络后重试");
        }
    }

    /**
     * 将返回结果交给监听者
     */
    @Override
    public void onNext(T t) {
        mSubscriberOnNextListener.onNext(t);
    }

    /**
     * 加载框被取消时取消请求
     */
    @Override
    public void onCancelProgress() {
        // After unsubscribing, no onNext, onCompleted or onError reaches this subscriber, so a
        // late reply is dropped.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
