/*
 * Contract for the address editor: fetching a list for selection, adding a delivery address and
 * editing one. Add and edit take the user id from the caller, and edit also needs the address id.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public interface PutAddressModel {
    /*发起网络请求，获取所有城市列表数据*/
    void getCityList(Context context, SubscriberOnNextListener onNextListener);

    /*新增收货地址*/
    void addDeliveryAddress(Context context, SubscriberOnNextListener onNextListener, String user_id, String consignee, String phone_number, String addr_name, String is_default, String addr_address);

    /*编辑收货地址*/
    void editDeliveryAddress(Context context, SubscriberOnNextListener onNextListener, String user_id, String addr_id,String consignee, String phone_number, String addr_name, String is_default, String addr_address);
}
