/*
 * Forwards each Subscriber event to the given FileCallBack, mapping onNext to onSuccess, so a
 * download user writes only a FileCallBack. The callback must not be null, because every event
 * method calls it.
 */
package com.daldenia.Vegetables.http.downLoadFile;

import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber of a file download that hands each event to its FileCallBack.
 */
public class FileSubscriber<T> extends Subscriber<T> {

    private FileCallBack<T> fileCallBack;

    public FileSubscriber(Context context, FileCallBack<T> fileCallBack) {
        this.fileCallBack = fileCallBack;
    }

    @Override
    public void onStart() {
        fileCallBack.onStart();
    }

    @Override
    public void onCompleted() {
        fileCallBack.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        fileCallBack.onError(e);
    }

    @Override
    public void onNext(T t) {
        fileCallBack.onSuccess(t);
    }
}
