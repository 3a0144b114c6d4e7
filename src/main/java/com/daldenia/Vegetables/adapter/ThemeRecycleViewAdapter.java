/*
 * Builds theme rows: each row is a coloured header with a left title, two right titles and a more
 * link, above a nested 4-column grid of that entry's articles shown by
 * MainGoodsRecycleViewAdapter. Header taps go two ways: the more link passes the category id as a
 * string to MainActivityView.OnclickCategory, while the coloured block starts GoodsListActivity
 * with category_id and category_title extras. The outer list is held as given, and every click
 * reads it by the holder's current layout position.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.GoodsListActivity;
import com.daldenia.Vegetables.http.entity.main.ItemHomeCategoryArticleEntity;
import com.daldenia.Vegetables.mvp.view.MainActivityView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.StringUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.utils.recycleView.ScrollGridLayoutManager;

import java.util.List;

public class ThemeRecycleViewAdapter extends RecyclerView.Adapter<ThemeRecycleViewAdapter.recycleViewHolder> {
    private Context context;
    private MainActivityView mainActivityView;
    private List<ItemHomeCategoryArticleEntity> categoryArticleEntities;

    public ThemeRecycleViewAdapter(Context context, MainActivityView mainActivityView, List<ItemHomeCategoryArticleEntity> categoryArticleEntities) {
        this.context = context;
        this.mainActivityView = mainActivityView;
        this.categoryArticleEntities = categoryArticleEntities;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_theme, null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemHomeCategoryArticleEntity itemHomeCategoryArticleEntity = categoryArticleEntities.get(position);
        // The nested adapter and layout manager are rebuilt on every bind, so a recycled row drops
        // its old grid and shows only the new entry's article list.
        MainGoodsRecycleViewAdapter mainGoodsRecycleViewAdapter = new MainGoodsRecycleViewAdapter(context, itemHomeCategoryArticleEntity.getArticle_list());
        // Span count 4 puts four articles in each grid row, filled top to bottom.
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(context, 4);
        gridLayoutManager.setScrollEnabled(false);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        holder.recyclerview_goods.setLayoutManager(gridLayoutManager);
        holder.recyclerview_goods.setAdapter(mainGoodsRecycleViewAdapter);
        // Colour depends only on position: row 0 gets theme_green_color, row 1 limited_yellow, and
        // every row from 2 on special_pink_color, so rows 2, 3 and later all share one colour.
        if (position == 0) {
            holder.theme_color_ly.setBackgroundColor(context.getResources().getColor(R.color.theme_green_color));
        } else if (position == 1) {
            holder.theme_color_ly.setBackgroundColor(context.getResources().getColor(R.color.limited_yellow));
        } else {
            holder.theme_color_ly.setBackgroundColor(context.getResources().getColor(R.color.special_pink_color));
        }
        // Only the left title goes through StringUtil.toMultiLine with 2; both right titles are
        // set exactly as the entity returns them.
        holder.left_title_tv.setText(StringUtil.toMultiLine(itemHomeCategoryArticleEntity.getLeftTitle(), 2));
        holder.right_title_one_tv.setText(itemHomeCategoryArticleEntity.getRightTitle());
        holder.right_title_two_tv.setText(itemHomeCategoryArticleEntity.getRightTitle2());
    }

    @Override
    public int getItemCount() {
        return categoryArticleEntities.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerview_goods;
        LinearLayout theme_color_ly;
        TextView left_title_tv, right_title_one_tv, right_title_two_tv, look_more_tv;

        /**
         * Runs once per created holder; as an inner class it reads the adapter's context, list and
         * view, so it only exists tied to an adapter instance.
         */
        public recycleViewHolder(View itemView) {
            super(itemView);
            recyclerview_goods = (RecyclerView) itemView.findViewById(R.id.recyclerview_goods);
            // Added once per holder, not per bind, so a rebound row keeps a single divider.
            recyclerview_goods.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_white));
            theme_color_ly = (LinearLayout) itemView.findViewById(R.id.theme_color_ly);
            left_title_tv = (TextView) itemView.findViewById(R.id.left_title_tv);
            right_title_one_tv = (TextView) itemView.findViewById(R.id.right_title_one_tv);
            right_title_two_tv = (TextView) itemView.findViewById(R.id.right_title_two_tv);
            look_more_tv = (TextView) itemView.findViewById(R.id.look_more_tv);
            look_more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category id is read at tap time through getLayoutPosition, so it matches
                    // the entry this holder shows now.
                    mainActivityView.OnclickCategory(String.valueOf(categoryArticleEntities.get(getLayoutPosition()).getCategory_id()));
                }
            });
            //点击专题分类名 进入该分类商品列表
            theme_color_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemHomeCategoryArticleEntity itemHomeCategoryArticleEntity = categoryArticleEntities.get(getLayoutPosition());
                    Bundle bundle = new Bundle();
                    // Both extras are strings: the category id is converted with String.valueOf,
                    // and the title is the raw left title, not the toMultiLine text shown in the
                    // header.
                    bundle.putString("category_id", String.valueOf(itemHomeCategoryArticleEntity.getCategory_id()));
                    bundle.putString("category_title", itemHomeCategoryArticleEntity.getLeftTitle());
                    IntentUtil.StartActivity(context, GoodsListActivity.class, bundle);
                }
            });

        }
    }
}
