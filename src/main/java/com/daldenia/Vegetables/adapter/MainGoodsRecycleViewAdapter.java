/*
 * Renders goods cards with an image, a sales price, a unit and a title from ItemHomeArticleEntity
 * items, and opens GoodsDetailActivity when a card is tapped. The holder finds its views once.
 * onBindViewHolder loads the image through Glide, sets the price and unit texts, and installs a
 * click listener that passes the item's id in a Bundle under the key "id". The list is the
 * caller's and is read by reference.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.GoodsDetailActivity;
import com.daldenia.Vegetables.http.entity.main.ItemHomeArticleEntity;
import com.daldenia.Vegetables.utils.IntentUtil;

import java.util.List;

public class MainGoodsRecycleViewAdapter extends RecyclerView.Adapter<MainGoodsRecycleViewAdapter.recycleViewHolder> {

    private List<ItemHomeArticleEntity> itemArticleEntities;
    private Context context;

    public MainGoodsRecycleViewAdapter(Context context, List<ItemHomeArticleEntity> itemArticleEntities) {
        this.context = context;
        this.itemArticleEntities = itemArticleEntities;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_goods, null);
        recycleViewHolder holder = new recycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        // final so the click listener created below can capture this row's entity.
        final ItemHomeArticleEntity itemHomeArticleEntity = itemArticleEntities.get(position);

        // Glide loads asynchronously into the reused ImageView, and a new load into the same view
        // replaces any earlier request for it.
        Glide.with(context).load(itemHomeArticleEntity.getImg_url()).into(holder.imageview);
        // String.valueOf gives Java's default text for the value, with no currency or decimal
        // formatting.
        holder.price_tv.setText(String.valueOf(itemHomeArticleEntity.getSales_price()));
        // Prefixes the unit with a fixed text, e.g. a unit of kg shows as 元/kg.
        holder.unit_tv.setText("元/" + itemHomeArticleEntity.getUnit());
        holder.title_tv.setText(itemHomeArticleEntity.getTitle());

        // Set on every bind, this replaces the listener the holder constructor installed, so a
        // bound card opens the detail screen with the id captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", itemHomeArticleEntity.getId());
                IntentUtil.StartActivity(context, GoodsDetailActivity.class, bundle);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemArticleEntities.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {
        ImageView imageview;
        TextView price_tv, unit_tv, title_tv;

        public recycleViewHolder(View itemView) {
            super(itemView);

            imageview = (ImageView) itemView.findViewById(R.id.imageview);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            unit_tv = (TextView) itemView.findViewById(R.id.unit_tv);

            // In effect only until the first bind replaces it, and it starts the detail activity
            // without a Bundle.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.StartActivity(context, GoodsDetailActivity.class);
                }
            });
        }
    }
}
