/*
 * Loads help content through the model, using the context given at construction, and passes each
 * response unchanged to the help view's initData. The constructor builds one listener, and every
 * getHelpData call reuses it.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.HelpModel;
import com.daldenia.Vegetables.mvp.model.HelpModelImpl;
import com.daldenia.Vegetables.mvp.view.HelpView;

public class HelpPresenterImpl implements HelpPresenter {

    private Context context;
    private HelpView helpView;
    private HelpModel helpModel;
    private SubscriberOnNextListener dataOnNext;

    public HelpPresenterImpl(Context context, HelpView hv) {
        this.context = context;
        helpView = hv;
        helpModel = new HelpModelImpl();
        dataOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                helpView.initData(object);
            }
        };
    }

    @Override
    public void getHelpData() {
        helpModel.getHelpData(context, dataOnNext);
    }
}
