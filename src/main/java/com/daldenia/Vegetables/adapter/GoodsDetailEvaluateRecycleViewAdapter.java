/*
 * Lists the comments shown on a goods detail screen, with one row per comment giving the user
 * name, comment time and content. The adapter keeps its own list. The constructor copies the given
 * entries into it, and updateData replaces them all and redraws every row. Changes the caller
 * later makes to its own list therefore show only after updateData is called with them.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.main.ItemArticleCommentEntity;
import com.daldenia.Vegetables.mvp.view.GoodsDetailView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailEvaluateRecycleViewAdapter extends RecyclerView.Adapter<GoodsDetailEvaluateRecycleViewAdapter.recycleViewHolder> {
    private Context context;
    private GoodsDetailView goodsDetailView;
    /**
     * Created here so the constructor and updateData can fill it with addAll; this list is what
     * getItemCount and onBindViewHolder read.
     */
    private List<ItemArticleCommentEntity> articleCommentEntities = new ArrayList<>();

    public GoodsDetailEvaluateRecycleViewAdapter(Context context, ArrayList<ItemArticleCommentEntity> articleCommentEntities, GoodsDetailView goodsDetailView) {
        this.context = context;
        this.goodsDetailView = goodsDetailView;
        // Copies the entries into the adapter's list, so the caller's list and this one can change
        // independently afterwards.
        this.articleCommentEntities.addAll(articleCommentEntities);
    }

    /**
     * Clears and refills the list, then notifyDataSetChanged rebinds every visible row, because no
     * finer change is reported.
     */
    public void updateData(ArrayList<ItemArticleCommentEntity> data) {
        this.articleCommentEntities.clear();
        this.articleCommentEntities.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with no parent, so the row root's XML layout attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_goods_detail, null);
        recycleViewHolder vh = new recycleViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, final int position) {
        // Positions come from getItemCount, so they are always within the list here.
        ItemArticleCommentEntity itemArticleCommentEntity = articleCommentEntities.get(position);
        holder.nick_name_tv.setText(itemArticleCommentEntity.getUser_name());
        holder.evaluate_time_tv.setText(itemArticleCommentEntity.getComments_time());
        holder.evaluate_content_tv.setText(itemArticleCommentEntity.getContent());
    }

    @Override
    public int getItemCount() {
        return articleCommentEntities.size();
    }


    class recycleViewHolder extends RecyclerView.ViewHolder {
        TextView nick_name_tv;
        TextView evaluate_time_tv;
        TextView evaluate_content_tv;

        public recycleViewHolder(View itemView) {
            super(itemView);
            nick_name_tv = (TextView) itemView.findViewById(R.id.nick_name_tv);
            evaluate_time_tv = (TextView) itemView.findViewById(R.id.evaluate_time_tv);
            evaluate_content_tv = (TextView) itemView.findViewById(R.id.evaluate_content_tv);
        }
    }
}
