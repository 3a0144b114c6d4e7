package com.daldenia.Vegetables.http.entity.my;

/**
 * One message; type "1" is a notice, any other type an order message.
 */
public class ItemMessageEntity {
    private int id;
    private String post_time;
    private String title;
    private String content;
    /**
     * Test with "1".equals(type), which also copes with null, rather than ==.
     */
    private String type;

    public int getId() {
        return id;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }
}
