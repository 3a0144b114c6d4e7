/*
 * Response wrapper holding refund reasons as plain strings in the capitalised Refundreason field.
 * The list is null until set.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

public class RefundreasonEntity extends BaseEntity {
    private List<String> Refundreason;

    public List<String> getRefundreason() {
        return Refundreason;
    }

    public void setRefundreason(List<String> refundreason) {
        Refundreason = refundreason;
    }
}
