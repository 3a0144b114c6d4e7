package com.daldenia.Vegetables.http.entity.main;

import com.daldenia.Vegetables.http.entity.BaseEntity;

/**
 * Update check reply: whether a new version exists, whether it is forced, and the package URL.
 */
public class UpdateAppEntity extends BaseEntity {
    /**
     * Sent as int flags, not boolean. Field names must match the reply keys.
     */
    private int is_update;
    private int is_forced;
    private String android_url;

    public int getIs_update() {
        return is_update;
    }

    public int getIs_forced() {
        return is_forced;
    }

    public String getAndroid_url() {
        return android_url;
    }
}
