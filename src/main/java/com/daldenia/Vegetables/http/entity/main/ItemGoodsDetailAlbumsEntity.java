/*
 * Holds one album entry's thumbnail path as a string, stored unchanged and null until set.
 */
package com.daldenia.Vegetables.http.entity.main;

public class ItemGoodsDetailAlbumsEntity {
    private String thumb_path;

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }
}
