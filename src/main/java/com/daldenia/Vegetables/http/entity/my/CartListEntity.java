/*
 * Response wrapper for the shopping cart, holding an item count and the item list as separate
 * fields.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

import java.util.List;

public class CartListEntity extends BaseEntity {
    /**
     * This count is not derived from the list's size, so the two can differ. It defaults to 0 when
     * unset.
     */
    private int user_shopping_cart_count;

    private List<ItemCartListEntity> user_shopping_cart_List;

    public List<ItemCartListEntity> getUser_shopping_cart_List() {
        return user_shopping_cart_List;
    }

    public void setUser_shopping_cart_List(List<ItemCartListEntity> user_shopping_cart_List) {
        this.user_shopping_cart_List = user_shopping_cart_List;
    }

    public int getUser_shopping_cart_count() {
        return user_shopping_cart_count;
    }

    public void setUser_shopping_cart_count(int user_shopping_cart_count) {
        this.user_shopping_cart_count = user_shopping_cart_count;
    }
}
