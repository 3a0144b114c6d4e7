/*
 * Sends an evaluation through EvaluateSubmitModelImpl. On a successful reply it broadcasts a
 * "fresh_order" intent, closes the view's activity and shows a short toast. The view is captured
 * only by the success listener, so the presenter keeps no other reference to it.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import com.daldenia.Vegetables.http.entity.my.EvaluateSubmitEntity;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.EvaluateSubmitModel;
import com.daldenia.Vegetables.mvp.model.EvaluateSubmitModelImpl;
import com.daldenia.Vegetables.mvp.view.EvaluateSubmitView;
import com.daldenia.Vegetables.utils.MyToast;

public class EvaluateSubmitPresenterImpl implements EvaluateSubmitPresenter {
    private Context context;
    private SubscriberOnNextListener onNextListener;
    private EvaluateSubmitModel evaluateSubmitModel;

    public EvaluateSubmitPresenterImpl(Context ct ,final EvaluateSubmitView evaluateSubmitView) {
        this.context =ct;
        evaluateSubmitModel = new EvaluateSubmitModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                Intent intentList = new Intent();
                // Any receiver registered for the "fresh_order" action is told that the submission
                // succeeded.
                intentList.setAction("fresh_order");
                // Sent through the constructor's Context, before the activity is finished.
                context.sendBroadcast(intentList);
                evaluateSubmitView.finishActivity();
                MyToast.showShortToast("评论成功");
            }
        };
    }

    @Override
    public void submitEvaluate(EvaluateSubmitEntity evaluateSubmitEntity) {
        evaluateSubmitModel.submitEvaluate(context,onNextListener,evaluateSubmitEntity);
    }
}
