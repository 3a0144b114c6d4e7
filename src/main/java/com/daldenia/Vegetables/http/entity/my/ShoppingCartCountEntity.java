/*
 * Response wrapper carrying only a cart item count, which defaults to 0 when never set.
 */
package com.daldenia.Vegetables.http.entity.my;

import com.daldenia.Vegetables.http.entity.BaseEntity;

public class ShoppingCartCountEntity extends BaseEntity {
    private int shoppingCartCount;

    public int getShoppingCartCount() {
        return shoppingCartCount;
    }

    public void setShoppingCartCount(int shoppingCartCount) {
        this.shoppingCartCount = shoppingCartCount;
    }
}
