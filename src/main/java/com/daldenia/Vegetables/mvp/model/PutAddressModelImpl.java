/*
 * Implements the address editor contract by wrapping each listener in a ProgressSubscriber and
 * calling MainApi with a fixed method-name string. It reads no stored user id; the caller's
 * user_id is forwarded as given.
 */
package com.daldenia.Vegetables.mvp.model;

import android.content.Context;

import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.subscribers.ProgressSubscriber;
import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;

public class PutAddressModelImpl implements PutAddressModel {
    /*发起网络请求，获取所有城市列表数据*/
    @Override
    public void getCityList(Context context, SubscriberOnNextListener onNextListener) {
        // Goes through MainApi.getDeliveryAddress with no arguments beyond the method name.
        MainApi.getDeliveryAddress(new ProgressSubscriber(onNextListener, context), "get_delivery_address");
    }

    /*新增收货地址*/
    @Override
    public void addDeliveryAddress(Context context, SubscriberOnNextListener onNextListener, String user_id, String consignee, String phone_number, String addr_name, String is_default, String addr_address) {
        MainApi.addDeliveryAddress(new ProgressSubscriber(onNextListener, context), "add_user_address", user_id, consignee, phone_number, addr_name, is_default, addr_address);
    }

    /*编辑收货地址*/
    @Override
    public void editDeliveryAddress(Context context, SubscriberOnNextListener onNextListener, String user_id, String addr_id, String consignee, String phone_number, String addr_name, String is_default, String addr_address) {
        // addr_id sits right after user_id, and the remaining fields follow in the same order as
        // when adding.
        MainApi.editDeliveryAddress(new ProgressSubscriber(onNextListener, context), "edit_user_address", user_id, addr_id, consignee, phone_number, addr_name, is_default, addr_address);
    }
}
