/*
 * Holds the signed-in user's identity together with local session state. Because it extends
 * BaseEntity, the login reply parses straight into it. The names can be changed through setters,
 * while user_id and rider_id have only getters and so keep what the reply gave.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

/**
 * Logged-in user. The login reply fills the ids and names; the rest is kept locally with it.
 */
public class UserEntity extends BaseEntity {
    /**
     * user_id is a String, while rider_id is an int.
     */
    private String user_id;
    private String user_name;
    private String nick_name;
    private int rider_id;
    /**
     * Kept locally, never sent by the server.
     */
    private String password;
    /**
     * These local flags change only through their setters and are false until they are set.
     */
    private boolean isLogin;
    private boolean isSaveEntity;
    /**
     * 1 for a rider.
     */
    private int type;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getRider_id() {
        return rider_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isSaveEntity() {
        return isSaveEntity;
    }

    public void setSaveEntity(boolean saveEntity) {
        isSaveEntity = saveEntity;
    }

    /**
     * This is set locally, so its value is whatever the app last assigned.
     */
    public void setType(int type) {
        this.type = type;
    }
}
