/*
 * Callback pair an adapter uses to report a tapped row, or a tapped delete control, by its
 * position.
 */
package com.daldenia.Vegetables.utils.recycleView;

// RecyclerView 本身没有提供 Item 的点击事件，由适配器通过此接口回调
public interface RecycleItemOnclickListener {

    void onItemClickListener(int position);

    void deleteItemClickListener(int position);

}
