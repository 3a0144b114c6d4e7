/*
 * Forwards home-screen requests to FragmentHomeModelImpl and routes each reply to the
 * FragmentHomeView. The static isFresh flag chooses between first-load and update methods for both
 * the page data and the goods data. The message count always goes to getMessageCount.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.FragmentHomeModel;
import com.daldenia.Vegetables.mvp.model.FragmentHomeModelImpl;
import com.daldenia.Vegetables.mvp.view.FragmentHomeView;

public class FragmentHomePresenterImpl implements FragmentHomePresenter {
    /**
     * Static, so one value is shared by every instance. It is read when each reply arrives, not
     * when the request is sent, and nothing in this class changes it.
     */
    public static boolean isFresh = false;


    FragmentHomeView fragmentHomeView;
    FragmentHomeModel fragmentHomeModel;
    SubscriberOnNextListener getDataOnNext;
    SubscriberOnNextListener getGoodsDataOnNext;
    SubscriberOnNextListener getMessageCountOnNext;


    /**
     * Takes no Context; each request method is given its own.
     */
    public FragmentHomePresenterImpl(FragmentHomeView fhv) {
        fragmentHomeView = fhv;
        fragmentHomeModel = new FragmentHomeModelImpl();
        getDataOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Example: with isFresh true a data reply goes to updateData, and with false it
                // goes to getDataReturn.
                if (isFresh) {
                    fragmentHomeView.updateData(o);
                } else {
                    fragmentHomeView.getDataReturn(o);
                }
            }
        };
        getGoodsDataOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (isFresh) {
                    fragmentHomeView.updateDataGoodsData(o);
                } else {
                    fragmentHomeView.getGoodsDataReturn(o);
                }
            }
        };
        getMessageCountOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                fragmentHomeView.getMessageCount(o);
            }
        };
    }

    @Override
    public void initRequestData(Context context) {
        fragmentHomeModel.requestData(context, getDataOnNext);
    }

    @Override
    public void initRequestGoodsData(Context context) {
        fragmentHomeModel.requestGoodsData(context, getGoodsDataOnNext);
    }

    @Override
    public void getMessageCount(Context context) {
        fragmentHomeModel.getMessageCount(context,getMessageCountOnNext);
    }


}
