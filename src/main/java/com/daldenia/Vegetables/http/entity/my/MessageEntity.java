package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

/**
 * Reply holding one page of messages and the number of pages.
 */
public class MessageEntity extends BaseEntity {
    private List<ItemMessageEntity> message_List;
    /**
     * An int, so a reply without pages gives 0.
     */
    private int pages;

    public List<ItemMessageEntity> getMessage_List() {
        return message_List;
    }

    public int getPages() {
        return pages;
    }
}
