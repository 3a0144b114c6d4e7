package com.daldenia.Vegetables.http.entity.my;

/**
 * Rating of one goods; every field is sent as JSON in the comment request.
 */
public class ItemEvaluateSubmitEntity {
    private int article_id;
    private int rating;
    private String content;

    /**
     * article_id has no getter. Without this setter it stays 0 in the request.
     */
    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
