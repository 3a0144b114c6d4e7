/*
 * Lists messages, each row showing a time, a title, body text, a type icon and a delete button
 * that appears only in edit mode. One edit flag covers all rows: setEdit changes it, and
 * updateState rebinds every row so the delete buttons show or hide. Tapping a delete button passes
 * the row's layout position to MyMessageView.delMessage. The adapter itself removes nothing from
 * the list.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemMessageEntity;
import com.daldenia.Vegetables.mvp.view.MyMessageView;

import java.util.List;

public class MessageRecycleViewAdapter extends RecyclerView.Adapter<MessageRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    private List<ItemMessageEntity> messageEntities;
    /**
     * false by default, so rows start without delete buttons.
     */
    private boolean isEdit = false;
    private MyMessageView myMessageView;

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only stores the flag. Call updateState afterwards, because rows already on screen keep their
     * old visibility until they are rebound.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * notifyDataSetChanged rebinds all visible rows, which applies the edit flag and any change to
     * the shared message list.
     */
    public void updateState() {
        notifyDataSetChanged();
    }

    public MessageRecycleViewAdapter(Context context, MyMessageView myMessageView,List<ItemMessageEntity> messageEntities) {
        this.context = context;
        this.myMessageView = myMessageView;
        this.messageEntities = messageEntities;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, null);
        recycleViewHolder holder = new recycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemMessageEntity itemMessageEntity = messageEntities.get(position);

        holder.time_tv.setText(itemMessageEntity.getPost_time());
        holder.title_tv.setText(itemMessageEntity.getTitle());
        holder.tv_desc.setText(itemMessageEntity.getContent());
        // Both branches set visibility, because holders are recycled and would otherwise keep the
        // previous row's state.
        if (isEdit) {
            holder.delete_iv.setVisibility(View.VISIBLE);
        } else {
            holder.delete_iv.setVisibility(View.GONE);
        }
        // Type "1" selects the notice icon, and any other value, including an empty string, gets
        // the order icon. getType must not return null, because equals is called on its result.
        if (itemMessageEntity.getType().equals("1")) {
            holder.imageView.setImageResource(R.drawable.icon_message_notice);
        } else {
            holder.imageView.setImageResource(R.drawable.icon_message_order);
        }

    }

    @Override
    public int getItemCount() {
        return messageEntities.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, delete_iv;
        TextView title_tv, tv_desc, time_tv;

        public recycleViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);

            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken when the button is tapped, so it indexes
                    // messageEntities as currently laid out.
                    myMessageView.delMessage(getLayoutPosition());
                }
            });
        }

    }
}
