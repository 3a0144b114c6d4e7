/*
 * Loads the online customer service screen's data through the model and hands the reply object
 * unchanged to the view's initData. The listener is built once in the constructor and reused for
 * every initData call, so each reply reaches the same view.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.ServiceModel;
import com.daldenia.Vegetables.mvp.model.ServiceModelImpl;
import com.daldenia.Vegetables.mvp.view.ServiceView;

/**
 * 在线客服---业务逻辑处理
 */
public class ServicePresenterImpl implements ServicePresenter {

    private Context context;

    private ServiceView serviceView;

    private ServiceModel serviceModel;

    private SubscriberOnNextListener onNext;

    public ServicePresenterImpl(Context context, ServiceView serviceView) {
        this.context = context;
        this.serviceView = serviceView;
        serviceModel = new ServiceModelImpl();
        onNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                serviceView.initData(object);
            }
        };

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        serviceModel.initData(context, onNext);
    }
}
