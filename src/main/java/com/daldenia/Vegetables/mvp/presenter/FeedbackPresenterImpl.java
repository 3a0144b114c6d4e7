/*
 * Reads the feedback content from the view at submit time and sends it through FeedBackModelImpl.
 * On a successful reply it shows a long thank-you toast and asks the view to finish.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.FeedBackModel;
import com.daldenia.Vegetables.mvp.model.FeedBackModelImpl;
import com.daldenia.Vegetables.mvp.view.FeedBackView;
import com.daldenia.Vegetables.utils.MyToast;

public class FeedbackPresenterImpl implements FeedbackPresenter {
    private Context context;
    private FeedBackView mFeedBackView;
    private FeedBackModel feedBackModel;
    private SubscriberOnNextListener onNextListener;

    public FeedbackPresenterImpl(Context context, FeedBackView feedBackView) {
        this.context = context;
        mFeedBackView = feedBackView;
        feedBackModel = new FeedBackModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                MyToast.showLongToast("反馈成功,感谢您的信任");
                mFeedBackView.finishThis();
            }
        };
    }

    @Override
    public void submitFeedback() {
        // The content is read when this is called, not stored, so the view must already hold the
        // final text; it is passed on as read, even if empty.
        feedBackModel.submitFeedback(context, onNextListener, mFeedBackView.getContent());
    }
}
