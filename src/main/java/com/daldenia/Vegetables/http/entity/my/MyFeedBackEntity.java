/*
 * Response wrapper listing the user's feedback entries with the inherited status and message. The
 * concrete ArrayList is returned as stored and may be null.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.ArrayList;

public class MyFeedBackEntity extends BaseEntity {
    private ArrayList<ItemFeedBackEntity> user_feedbackList;

    public ArrayList<ItemFeedBackEntity> getUser_feedbackList() {
        return user_feedbackList;
    }

    public void setUser_feedbackList(ArrayList<ItemFeedBackEntity> user_feedbackList) {
        this.user_feedbackList = user_feedbackList;
    }
}
