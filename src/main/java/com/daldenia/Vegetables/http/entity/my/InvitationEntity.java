/*
 * Response wrapper pairing an invite code string with a list of gift entries. The two fields are
 * independent and either may be null. The list is a concrete ArrayList, as in InviteUserEntity.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.ArrayList;

public class InvitationEntity extends BaseEntity {

    private String invite_code;

    private ArrayList<ItemInvitationEntity> invite_gift_List;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public ArrayList<ItemInvitationEntity> getInvite_gift_List() {
        return invite_gift_List;
    }

    public void setInvite_gift_List(ArrayList<ItemInvitationEntity> invite_gift_List) {
        this.invite_gift_List = invite_gift_List;
    }
}
