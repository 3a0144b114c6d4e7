/*
 * Serializable record of one invited user: invite time, nickname and status name, all kept as
 * strings and null until set.
 */
package com.daldenia.Vegetables.http.entity.my;

import java.io.Serializable;

public class ItemInviteUserEntity implements Serializable{
    /**
     * The time is an unparsed string, so sorting or comparing it as a date needs parsing first.
     */
    private String invite_time;
    private String nick_name;
    private String statusName;
    public String getInvite_time() {
        return invite_time;
    }
    public void setInvite_time(String invite_time) {
        this.invite_time = invite_time;
    }
    public String getNick_name() {
        return nick_name;
    }
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
    public String getStatusName() {
        return statusName;
    }
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
