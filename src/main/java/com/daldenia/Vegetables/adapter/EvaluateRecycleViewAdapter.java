/*
 * Displays product comments with user name, comment time and content, plus a shop reply line when
 * the entity marks one. The adapter keeps its own copy of the rows. The constructor fills it and
 * updateData replaces it as a whole, then redraws everything. Rows have no click handling.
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
import com.daldenia.Vegetables.mvp.view.GoodsEvaluatesView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateRecycleViewAdapter extends RecyclerView.Adapter<EvaluateRecycleViewAdapter.recycleViewHolder> {
    private Context context;
    private GoodsEvaluatesView goodsEvaluatesView;
    /**
     * Private copy; the caller's lists are only read, never kept.
     */
    private List<ItemArticleCommentEntity> articleCommentEntities = new ArrayList<>();

    public EvaluateRecycleViewAdapter(Context context, ArrayList<ItemArticleCommentEntity> list, GoodsEvaluatesView goodsEvaluatesView) {
        this.context = context;
        this.goodsEvaluatesView = goodsEvaluatesView;
        articleCommentEntities.addAll(list);
    }

    /**
     * Replace-all refresh: clear, copy, then notify, so an empty list empties the view.
     */
    public void updateData(ArrayList<ItemArticleCommentEntity> list) {
        articleCommentEntities.clear();
        articleCommentEntities.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_list, null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemArticleCommentEntity articleCommentEntity = articleCommentEntities.get(position);

        holder.nick_name_tv.setText(articleCommentEntity.getUser_name());

        // The time is shown exactly as the entity returns it.
        holder.evaluate_time_tv.setText(articleCommentEntity.getComments_time());
        holder.evaluate_content_tv.setText(articleCommentEntity.getContent());
        // is_reply 0 hides the reply line, and any other value shows it with a fixed prefix before
        // reply_content. Visibility is set in both branches so a recycled holder doesn't keep the
        // previous row's reply.
        if (articleCommentEntity.getIs_reply()==0){
            holder.reply_content_tv.setVisibility(View.GONE);
        }else {
            holder.reply_content_tv.setVisibility(View.VISIBLE);
            holder.reply_content_tv.setText("掌柜回复: " + articleCommentEntity.getReply_content());
        }

    }

    @Override
    public int getItemCount() {
        return articleCommentEntities.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {
        TextView nick_name_tv;
        TextView evaluate_time_tv;
        TextView evaluate_content_tv;
        TextView reply_content_tv;

        public recycleViewHolder(final View itemView) {
            super(itemView);
            nick_name_tv = (TextView) itemView.findViewById(R.id.nick_name_tv);
            evaluate_time_tv = (TextView) itemView.findViewById(R.id.evaluate_time_tv);
            evaluate_content_tv = (TextView) itemView.findViewById(R.id.evaluate_content_tv);
            reply_content_tv = (TextView) itemView.findViewById(R.id.reply_content_tv);


        }
    }


}
