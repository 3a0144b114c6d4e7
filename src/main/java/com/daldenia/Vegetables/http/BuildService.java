package com.daldenia.Vegetables.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit service for the shop endpoint and runs requests: the call on the io
 * scheduler, the subscriber's callbacks on the main thread.
 */
public class BuildService {

    private static ApiService apiService;
    private static String baseUrl;

    /**
     * Synchronized so that two threads cannot build or swap the service at the same time.
     */
    public static synchronized ApiService getApiService() {
        // 服务器地址可由系统属性 vegetables.base_url 指定，默认正式地址
        String url = System.getProperty("vegetables.base_url", UrlConstant.BASE_URL);
        // Rebuilt whenever the property changes, so a new address takes effect on the next call.
        // Retrofit rejects a base URL that does not end in "/".
        if (apiService == null || !url.equals(baseUrl)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
            baseUrl = url;
        }
        return apiService;
    }

    public static <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        // The request runs on the io scheduler. onNext, onError and onCompleted are delivered on
        // the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
