/*
 * Response wrapper carrying the user's address list with the inherited status and message. The
 * list is returned as stored and may be null.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

public class AddressListEntity extends BaseEntity {
    private List<ItemAddressListEntity> user_addressList;

    public List<ItemAddressListEntity> getUser_addressList() {
        return user_addressList;
    }

    public void setUser_addressList(List<ItemAddressListEntity> user_addressList) {
        this.user_addressList = user_addressList;
    }
}
