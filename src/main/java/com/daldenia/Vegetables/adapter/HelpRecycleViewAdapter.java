/*
 * Lists help entries, each row showing a title, a creation date and the entry's content shown in a
 * WebView. The adapter reads the caller's list directly and has no update method. Changes to that
 * list show only when the adapter is notified from outside. Each bind passes the entry's content
 * and the row's WebView to WebviewUtil.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemHelpEntity;
import com.daldenia.Vegetables.utils.WebviewUtil;

import java.util.List;

public class HelpRecycleViewAdapter extends RecyclerView.Adapter<HelpRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    private List<ItemHelpEntity> itemHelpEntities;


    public HelpRecycleViewAdapter(Context context, List<ItemHelpEntity> itemHelpEntities) {
        this.context = context;
        // Keeps a reference to the caller's list; getItemCount and onBindViewHolder read it
        // directly.
        this.itemHelpEntities = itemHelpEntities;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated without a parent, so the row root's XML layout attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_help, null);
        recycleViewHolder vh = new recycleViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, final int position) {
        ItemHelpEntity itemHelpEntity = itemHelpEntities.get(position);
        holder.title_tv.setText(itemHelpEntity.getName());
        holder.tv_date.setText(itemHelpEntity.getCreated_time());
        // Runs on every bind, so a recycled row's WebView gets the content for its new position.
        WebviewUtil.contentWebView(itemHelpEntity.getContent(), holder.tv_desc, context);
    }

    @Override
    public int getItemCount() {
        return itemHelpEntities.size();
    }


    class recycleViewHolder extends RecyclerView.ViewHolder {
        TextView title_tv;
        TextView tv_date;
        WebView tv_desc;

        public recycleViewHolder(View itemView) {
            super(itemView);
            // The title field is bound to the view with the id tv_title.
            title_tv = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date= (TextView) itemView.findViewById(R.id.tv_date);
            tv_desc= (WebView) itemView.findViewById(R.id.tv_desc);
        }
    }
}
