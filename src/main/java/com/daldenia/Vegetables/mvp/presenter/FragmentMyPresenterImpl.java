/*
 * Sends one request through FragmentMyModelImpl with the constructor's Context and passes its
 * reply straight to the view's initData. The view is held only by the listener.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.FragmentMyModel;
import com.daldenia.Vegetables.mvp.model.FragmentMyModelImpl;
import com.daldenia.Vegetables.mvp.view.FragmentMyView;

public class FragmentMyPresenterImpl implements FragmentMyPresenter {
    private Context context;
    private FragmentMyModel fragmentMyModel;
    private SubscriberOnNextListener onNextListener;

    public FragmentMyPresenterImpl(Context context, final FragmentMyView fragmentMyView) {
        this.context = context;
        this.fragmentMyModel = new FragmentMyModelImpl();
        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                fragmentMyView.initData(o);
            }
        };
    }

    @Override
    public void initRequest() {
        // This model takes the listener first and the Context second, the reverse of the other
        // model calls here.
        fragmentMyModel.initRequest(onNextListener, context);
    }
}
