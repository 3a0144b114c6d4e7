/*
 * Response wrapper holding a list of help entries beside the inherited status and message. The
 * list is null until set.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

public class HelpEntity extends BaseEntity {
    private List<ItemHelpEntity> buy_helpList;

    public List<ItemHelpEntity> getBuy_helpList() {
        return buy_helpList;
    }

    public void setBuy_helpList(List<ItemHelpEntity> buy_helpList) {
        this.buy_helpList = buy_helpList;
    }
}
