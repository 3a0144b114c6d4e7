/*
 * Keeps the user entity as one Gson JSON string under key "entity" in the "user_entity"
 * preferences file. getInstance must be called first to set the static SharedPreferences; each
 * read method then parses the stored JSON afresh and returns either the whole object or one field
 * of it.
 */
package com.daldenia.Vegetables.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.daldenia.Vegetables.http.entity.my.UserEntity;

public class UserSharedPreferences {
    private static SharedPreferences sharedPreferences;
    private final static String USER_ENTITY = "user_entity";

    public static void getInstance(Context context) {
        sharedPreferences = context.getSharedPreferences(USER_ENTITY, Context.MODE_APPEND);
    }

    public static void saveUserEntity(com.daldenia.Vegetables.http.entity.my.UserEntity userEntity) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The whole entity is replaced on each save; only the latest object is kept.
        editor.putString("entity", new Gson().toJson(userEntity));
        editor.commit();
    }

    public static com.daldenia.Vegetables.http.entity.my.UserEntity returnUserEntity() {
        String entity = sharedPreferences.getString("entity", "");
        // An empty string means nothing is stored, so null is returned without parsing.
        return entity.isEmpty() ? null : new Gson().fromJson(entity, com.daldenia.Vegetables.http.entity.my.UserEntity.class);
    }
    public static boolean isLogin() {
        // Stays false when nothing is stored or when parsing or isLogin throws, since the
        // exception is swallowed.
        boolean status=false;
        try {
        String entity = sharedPreferences.getString("entity", "");
            if(!entity.isEmpty()){
            com.daldenia.Vegetables.http.entity.my.UserEntity userEntity =   new Gson().fromJson(entity,  com.daldenia.Vegetables.http.entity.my.UserEntity.class);
            status = userEntity.isLogin();
            }
        }catch (Exception e){

        }
        return status;
    }

    public static String userId() {
        String entity = sharedPreferences.getString("entity", "");
        // Parses the stored JSON on each call and requires a saved entity.
        com.daldenia.Vegetables.http.entity.my.UserEntity userEntity =   new Gson().fromJson(entity,  com.daldenia.Vegetables.http.entity.my.UserEntity.class);
        return userEntity.getUser_id();
    }

    public static int userIdInt() {
        String entity = sharedPreferences.getString("entity", "");
        com.daldenia.Vegetables.http.entity.my.UserEntity userEntity =   new Gson().fromJson(entity,  com.daldenia.Vegetables.http.entity.my.UserEntity.class);
        // Integer.valueOf throws NumberFormatException unless the stored id is a decimal integer;
        // for example "12" gives 12.
        return Integer.valueOf(userEntity.getUser_id());

    }
    public static String userNane() {
        String entity = sharedPreferences.getString("entity", "");
        com.daldenia.Vegetables.http.entity.my.UserEntity userEntity =   new Gson().fromJson(entity,  com.daldenia.Vegetables.http.entity.my.UserEntity.class);
        return userEntity.getUser_name();
    }
    public static void clearEntity() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing removes the stored entity, so isLogin then returns false and returnUserEntity
        // returns null.
        editor.clear();
        editor.commit();
    }
}
