/*
 * Address edit screen: city selection and parsing, and the address id, name, mobile, content,
 * detail, default flag and village name read by the presenter, with callbacks for loaded data and
 * for a completed edit.
 */
package com.daldenia.Vegetables.mvp.view;

public interface SaveAddressView {

    void initView();

    void selectCity();

    void analysisCityList();

    String getAddrId();

    String getAddrName();

    String getAddrMobile();

    String getAddrContent();

    String getAddrDetail();

    String is_default();

    void initDataOnNext(Object object);

    void editSuccessOnNext();

    String getVillageName();
}
