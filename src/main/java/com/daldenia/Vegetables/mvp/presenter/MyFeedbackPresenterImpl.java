/*
 * Fetches the feedback list through the model, using the context given at construction, and hands
 * each response unchanged to the view's returnData. The listener is built once and reused for
 * every getFeedbackList call.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.MyFeedBackModel;
import com.daldenia.Vegetables.mvp.model.MyFeedBackModelImpl;
import com.daldenia.Vegetables.mvp.view.MyFeedBackView;

public class MyFeedbackPresenterImpl implements MyFeedbackPresenter {

    private Context context;
    private MyFeedBackView mMyFeedBackView;
    private MyFeedBackModel myFeedBackModel;
    private SubscriberOnNextListener onNextListener;

    public MyFeedbackPresenterImpl(Context context, MyFeedBackView myFeedBackView) {
        this.context = context;
        mMyFeedBackView = myFeedBackView;
        myFeedBackModel = new MyFeedBackModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                mMyFeedBackView.returnData(object);
            }
        };
    }

    @Override
    public void getFeedbackList() {
        myFeedBackModel.getFeedbackList(context, onNextListener);
    }
}
