package com.daldenia.Vegetables.http.entity.my;

/**
 * One feedback of the user; reply_content is null until it is answered.
 */
public class ItemFeedBackEntity {
    private String feedback_time;
    private String feedback_content;
    /**
     * Test for null before use, since concatenating null yields the text "null".
     */
    private String reply_content;

    public String getFeedback_time() {
        return feedback_time;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public String getReply_content() {
        return reply_content;
    }
}
