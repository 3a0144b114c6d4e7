/*
 * Holds one comment row with getters only, so values are set from outside only by reflection;
 * comments_time is an unparsed string, and unfilled fields stay null or 0.
 */
package com.daldenia.Vegetables.http.entity.main;

/**
 * One goods comment; is_reply 0 means the shop has not replied.
 */
public class ItemArticleCommentEntity {
    private String user_name;
    private String comments_time;
    private String content;
    private int is_reply;
    private String reply_content;

    public String getUser_name() {
        return user_name;
    }

    public String getComments_time() {
        return comments_time;
    }

    public String getContent() {
        return content;
    }

    public int getIs_reply() {
        return is_reply;
    }

    public String getReply_content() {
        return reply_content;
    }
}
