package com.daldenia.Vegetables.http.entity.main;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Reply holding one page of an article's comments and the total comment count.
 */
public class ArticleCommentEntity extends BaseEntity {
    /**
     * Field names match the reply's JSON keys, so renaming one breaks parsing. A missing list is
     * left null.
     */
    private ArrayList<ItemArticleCommentEntity> article_Comment;
    /**
     * Counts all comments, not just the ones on this page.
     */
    private int total_count;

    public ArrayList<ItemArticleCommentEntity> getArticle_Comment() {
        return article_Comment;
    }

    public int getTotal_count() {
        return total_count;
    }
}
