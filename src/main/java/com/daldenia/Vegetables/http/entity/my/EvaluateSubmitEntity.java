/*
 * Built on the client, unlike the reply entities: every field has a setter, and the class does not
 * extend BaseEntity. Unset ratings read 0, and submitEntities stays null until set.
 */
package com.daldenia.Vegetables.http.entity.my;

import java.util.ArrayList;

/**
 * Ratings of one order to submit: logistics, service and one entry per goods.
 */
public class EvaluateSubmitEntity {
    private int order_id;
    private int logistics;
    private int services;
    private ArrayList<ItemEvaluateSubmitEntity> submitEntities;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getLogistics() {
        return logistics;
    }

    public void setLogistics(int logistics) {
        this.logistics = logistics;
    }

    public int getServices() {
        return services;
    }

    public void setServices(int services) {
        this.services = services;
    }

    /**
     * Returns the held list itself, so adding to or removing from it changes this object's
     * contents.
     */
    public ArrayList<ItemEvaluateSubmitEntity> getSubmitEntities() {
        return submitEntities;
    }

    public void setSubmitEntities(ArrayList<ItemEvaluateSubmitEntity> submitEntities) {
        this.submitEntities = submitEntities;
    }
}
