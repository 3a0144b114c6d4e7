/*
 * Response wrapper listing invited users, each a Serializable ItemInviteUserEntity. The list is
 * returned as stored and is null until set.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.ArrayList;

public class InviteUserEntity extends BaseEntity {
    private ArrayList<ItemInviteUserEntity> invite_user_List;

    public ArrayList<ItemInviteUserEntity> getInvite_user_List() {
        return invite_user_List;
    }

    public void setInvite_user_List(ArrayList<ItemInviteUserEntity> invite_user_List) {
        this.invite_user_List = invite_user_List;
    }
}
