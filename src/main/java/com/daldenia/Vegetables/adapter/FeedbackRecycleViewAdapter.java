/*
 * Lists feedback entries with their time, content and, when present, a shop reply. The constructor
 * copies rows into a private list, and updateData replaces them as a whole. Whether a reply exists
 * is judged from the reply text itself rather than from a flag.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemFeedBackEntity;
import com.daldenia.Vegetables.mvp.view.MyFeedBackView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRecycleViewAdapter extends RecyclerView.Adapter<FeedbackRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    /**
     * Own copy of the rows, changed only through updateData.
     */
    private List<ItemFeedBackEntity> feedBackEntities = new ArrayList<>();
    private MyFeedBackView myFeedBackView;

    public FeedbackRecycleViewAdapter(Context context, ArrayList<ItemFeedBackEntity> feedBackEntityArrayList, MyFeedBackView myFeedBackView) {
        this.context = context;
        this.myFeedBackView = myFeedBackView;
        feedBackEntities.addAll(feedBackEntityArrayList);
    }

    /**
     * Clears, copies the new entries and redraws every row.
     */
    public void updateData(ArrayList<ItemFeedBackEntity> feedBackEntityArrayList){
        feedBackEntities.clear();
        feedBackEntities.addAll(feedBackEntityArrayList);
        this.notifyDataSetChanged();
    }


    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemFeedBackEntity itemFeedBackEntity = feedBackEntities.get(position);
        holder.feedback_time_tv.setText(itemFeedBackEntity.getFeedback_time());
        holder.feedback_content_tv.setText(itemFeedBackEntity.getFeedback_content());
        // A reply shows only when reply_content is non-null and non-empty; null or "" hides the
        // line. Both branches set visibility because holders are reused.
        if (itemFeedBackEntity.getReply_content()!=null&&!itemFeedBackEntity.getReply_content().isEmpty()){
            holder.reply_content_tv.setVisibility(View.VISIBLE);
            holder.reply_content_tv.setText("掌柜回复: "+itemFeedBackEntity.getReply_content());
        }else {
            holder.reply_content_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return feedBackEntities.size();
    }


    class recycleViewHolder extends RecyclerView.ViewHolder {
        TextView feedback_time_tv;
        TextView feedback_content_tv;
        TextView reply_content_tv;

        /**
         * Caches the three text views of item_feedback so binds can reuse them.
         */
        public recycleViewHolder(View itemView) {
            super(itemView);
            feedback_time_tv = (TextView) itemView.findViewById(R.id.feedback_time_tv);
            feedback_content_tv = (TextView) itemView.findViewById(R.id.feedback_content_tv);
            reply_content_tv = (TextView) itemView.findViewById(R.id.reply_content_tv);

        }

    }


}
