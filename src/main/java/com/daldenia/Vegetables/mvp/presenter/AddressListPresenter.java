/*
 * Loads the address list and deletes one address by list position.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface AddressListPresenter {
    void getAddressList();

    void delAddressList(int position,String addr_id);
}
