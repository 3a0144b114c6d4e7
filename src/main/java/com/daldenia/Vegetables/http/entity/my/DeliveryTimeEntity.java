/*
 * Response wrapper listing delivery time entries with the inherited status and message. The getter
 * hands back the stored list itself, or null if it was never set.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

public class DeliveryTimeEntity extends BaseEntity {
    private List<ItemDeliveryTimeEntity> delivery_time_list;

    public List<ItemDeliveryTimeEntity> getDelivery_time_list() {
        return delivery_time_list;
    }

    public void setDelivery_time_list(List<ItemDeliveryTimeEntity> delivery_time_list) {
        this.delivery_time_list = delivery_time_list;
    }
}
