/*
 * Shows special-offer entries as rows with image, title, stock line, sale price and unit, and
 * opens GoodsDetailActivity with the entry's id under "id" when a row is tapped. The list is held
 * as given and never changed here, so getItemCount follows whatever the caller puts in it.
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
import com.daldenia.Vegetables.http.entity.main.ItemHomeSpecialOfferEntity;
import com.daldenia.Vegetables.utils.IntentUtil;

import java.util.List;

public class SpecialRecycleViewAdapter extends RecyclerView.Adapter<SpecialRecycleViewAdapter.recycleViewHolder> {
    private Context context;
    private List<ItemHomeSpecialOfferEntity> specialOfferEntityList;

    public SpecialRecycleViewAdapter(Context context,List<ItemHomeSpecialOfferEntity> specialOfferEntityList){
        this.context = context;
        this.specialOfferEntityList = specialOfferEntityList;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row root's own layout_width and layout_height are not
        // applied; RecyclerView gives the view its layout manager's default params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_special_price,null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        final ItemHomeSpecialOfferEntity itemHomeSpecialOfferEntity = specialOfferEntityList.get(position);
        Glide.with(context).load(itemHomeSpecialOfferEntity.getImg_url()).into(holder.imageview);
        holder.title_tv.setText(itemHomeSpecialOfferEntity.getTitle());
        // The stock_quantity_tv resource is used as a format string and filled with the entry's
        // stock quantity.
        holder.stock_quantity_tv.setText(String.format(context.getResources().getString(R.string.stock_quantity_tv),itemHomeSpecialOfferEntity.getStock_quantity()));
        // Hidden on every bind, so no row made by this adapter shows time_tv.
        holder.time_tv.setVisibility(View.GONE);
        // Only the bare number is shown here, with no currency string before it.
        holder.price_tv.setText(String.valueOf(itemHomeSpecialOfferEntity.getSales_price()));
        holder.unit_tv.setText("元/" + itemHomeSpecialOfferEntity.getUnit());
        // A new listener is set on each bind and captures the bound entity, so a tap opens the
        // entry last bound to this holder rather than looking one up by position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("id",itemHomeSpecialOfferEntity.getId());
                IntentUtil.StartActivity(context,GoodsDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return specialOfferEntityList.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {
        ImageView imageview;
        TextView title_tv,stock_quantity_tv,time_tv,price_tv,unit_tv;
        public recycleViewHolder(View itemView) {
            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.imageview);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            stock_quantity_tv = (TextView) itemView.findViewById(R.id.stock_quantity_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            unit_tv = (TextView) itemView.findViewById(R.id.unit_tv);
        }
    }
}
