/*
 * Manages the message list: paged loading, marking messages read and deleting. The caller sets a
 * load-more flag before calling init. When each page response arrives, that flag decides whether
 * the view appends it or replaces the list. Deleting stores the list position first; the delete
 * listener later removes that row from the view and shows a confirmation toast.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.MyMessageModel;
import com.daldenia.Vegetables.mvp.model.MyMessageModelImpl;
import com.daldenia.Vegetables.mvp.view.MyMessageView;
import com.daldenia.Vegetables.utils.MyToast;

public class MyMessagePresenterImpl implements MyMessagePresenter {

    private Context context;
    private MyMessageView myMessageView;
    private MyMessageModel myMessageModel;
    private boolean isLoadMore = false;

    private SubscriberOnNextListener initDataOnNext;
    private SubscriberOnNextListener setReadOnNext;
    private SubscriberOnNextListener delOnNext;

    /**
     * Only one position is kept, and the delete listener always removes the position from the most
     * recent delMessage call.
     */
    private int delPosition;

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public MyMessagePresenterImpl(Context context, MyMessageView mv) {
        this.context = context;
        myMessageView = mv;
        myMessageModel = new MyMessageModelImpl();
        initDataOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                if (isLoadMore()){
                    myMessageView.loadMoreOnNext(object);
                } else {
                    myMessageView.initData(object);
                }
            }
        };

        setReadOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
            }
        };

        delOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object object) {
                myMessageView.removeMessageOnNext(delPosition);
                MyToast.showShortToast("删除成功");
            }
        };
    }

    @Override
    public void init(int pageIndex) {
        // pageIndex is passed through unchanged; the flag, not the index, picks append or replace.
        myMessageModel.initData(context, initDataOnNext, pageIndex);
    }

    @Override
    public void setReadMessage() {
        myMessageModel.setReadMessage(context, setReadOnNext);
    }

    @Override
    public void delMessage(int id, int position) {
        // Stored before the request, so it is already set when the response callback reads it.
        delPosition = position;
        myMessageModel.delMessage(context, delOnNext, id);
    }
}
