/*
 * Connects an AddressListView to AddressListModelImpl. Requests go to the model with listeners
 * built once in the constructor, and each reply is passed back to the view. A deletion stores its
 * list position first, so the success callback can tell the view which row was removed.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.AddressListModel;
import com.daldenia.Vegetables.mvp.model.AddressListModelImpl;
import com.daldenia.Vegetables.mvp.view.AddressListView;

public class AddressListPresenterImpl implements AddressListPresenter {
    private Context context;
    private AddressListView addressListView;
    private AddressListModel addressListModel;
    private SubscriberOnNextListener getListOnNext;
    private SubscriberOnNextListener delSuccessOnNext;
    /**
     * Set by delAddressList before the request is sent and read when the reply arrives; a later
     * delete overwrites it.
     */
    private int delPosition;

    public AddressListPresenterImpl(Context context, AddressListView al) {
        this.context = context;
        addressListView = al;
        addressListModel = new AddressListModelImpl();
        getListOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                addressListView.initData(o);
            }
        };
        delSuccessOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                addressListView.delSuccess(delPosition);
            }
        };
    }

    @Override
    public void getAddressList() {
        addressListModel.getAddressList(context, getListOnNext);
    }

    @Override
    public void delAddressList(int position,String addr_id) {
        // Stored before the request so the reply callback can read it.
        delPosition=position;
        addressListModel.delAddressList(context,delSuccessOnNext,addr_id);
    }
}
