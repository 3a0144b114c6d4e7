/*
 * Loads cities and adds or edits delivery addresses.
 */
package com.daldenia.Vegetables.mvp.presenter;

public interface PutAddressPresenter {
    public void getCityList();
    public void addDeliveryAddress();
    public void editDeliveryAddress();
}
