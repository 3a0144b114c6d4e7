/*
 * Handles the delivery address form: loading the city list and saving a new or edited address. Add
 * and edit send the same fields from the view, plus the user id from UserSharedPreferences; edit
 * also sends the address id. Both share one listener, so the view receives the same
 * editSuccessOnNext call for either.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.PutAddressModel;
import com.daldenia.Vegetables.mvp.model.PutAddressModelImpl;
import com.daldenia.Vegetables.mvp.view.SaveAddressView;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public  class PutAddressPresenterImpl  implements PutAddressPresenter{
    private Context context;
    private PutAddressModel putAddressModel;
    private SaveAddressView saveAddressView;
    /**
     * onNextListener carries the city list; addOrEditOnNext is shared by add and edit.
     */
    private SubscriberOnNextListener onNextListener, addOrEditOnNext;

    public PutAddressPresenterImpl(Context context, SaveAddressView saveAddressView) {
        this.context = context;
        this.saveAddressView = saveAddressView;
        this.putAddressModel = new PutAddressModelImpl();

        onNextListener = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                PutAddressPresenterImpl.this.saveAddressView.initDataOnNext(o);
            }
        };

        addOrEditOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The result object is dropped; the view only learns that the save succeeded.
                PutAddressPresenterImpl.this.saveAddressView.editSuccessOnNext();
            }
        };
    }

    @Override
    public void getCityList() {
        putAddressModel.getCityList(context, onNextListener);
    }

    public void addDeliveryAddress() {
        // The user id comes from stored preferences rather than the view, so it reflects whichever
        // user is stored at call time.
        putAddressModel.addDeliveryAddress(context, addOrEditOnNext, UserSharedPreferences.userId(), saveAddressView.getAddrName(),
                saveAddressView.getAddrMobile(), saveAddressView.getAddrDetail(),
                saveAddressView.is_default(), saveAddressView.getAddrContent());

    }

    public void editDeliveryAddress() {
        putAddressModel.editDeliveryAddress(context, addOrEditOnNext, UserSharedPreferences.userId(), saveAddressView.getAddrId(), saveAddressView.getAddrName(),
                saveAddressView.getAddrMobile(), saveAddressView.getAddrDetail(),
                saveAddressView.is_default(), saveAddressView.getAddrContent());

    }

}
