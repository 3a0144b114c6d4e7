/*
 * Response wrapper carrying an unread message count as an int beside the inherited status and
 * message. The count reads 0 when never set.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

public class NoReadMessageEntity extends BaseEntity {
    private int no_read_message_count;

    public int getNo_read_message_count() {
        return no_read_message_count;
    }

    public void setNo_read_message_count(int no_read_message_count) {
        this.no_read_message_count = no_read_message_count;
    }
}
