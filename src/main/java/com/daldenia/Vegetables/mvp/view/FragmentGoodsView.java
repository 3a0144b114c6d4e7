/*
 * Goods fragment contract for category and child category selection, an empty layout toggled by a
 * flag, operation changes, the first goods page and further pages, and adding to the cart.
 * getChildCategoryList exposes the child category entities the view holds. addCartOnNext returns
 * the request result together with the goods id it was for.
 */
package com.daldenia.Vegetables.mvp.view;

import android.view.View;

import com.daldenia.Vegetables.http.entity.main.ItemGoodsChildCategoryEntity;

import java.util.List;

public interface FragmentGoodsView extends LoadMoreView{

    void initView(View view);

    void manualRefresh();

    List<ItemGoodsChildCategoryEntity> getChildCategoryList();

    void onCheckCategoryListener(int position);

    void onCheckChildCategoryListener(int position);

    /**
     * isShow tells whether the empty layout is shown.
     */
    void emptyLayoutShow(boolean isShow);

    void changeOperation(int operation);

    void setVategory(Object object);

    void initOperation();

    void setGoodsListView(Object object);

    void loadMoreGoodsListView(Object object);

    void addCart(String goods_id);

    /**
     * 加入购物车
     * @param object 请求结果
     * @param goods_id 加入购物车商品id
     */
    void addCartOnNext(Object object,String goods_id);

}
