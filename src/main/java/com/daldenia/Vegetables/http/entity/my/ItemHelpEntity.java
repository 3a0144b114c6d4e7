/*
 * A read-only help entry parsed from a reply: a name, its creation time as a string, and its
 * content.
 */
package com.daldenia.Vegetables.http.entity.my;

/**
 * One buying help entry; content is HTML.
 */
public class ItemHelpEntity {
    private String name;
    private String created_time;
    private String content;

    public String getName() {
        return name;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getContent() {
        return content;
    }
}
