/*
 * Shows goods cards with a rounded image, sale price, struck-through market price, title and
 * monthly sales quantity, and opens the goods detail screen on a tap. The adapter reads from the
 * caller's list object itself, and updateState clears and refills that same object, so the
 * caller's list changes too. Each card's click listener is set once in the holder. At click time
 * it reads the goods id from the list at the tapped position, so the id follows the list's current
 * contents.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.GoodsDetailActivity;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.main.ItemGoodsListEntity;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.ViewHelpUtil;
import com.daldenia.Vegetables.widget.CircalImageView;

import java.util.List;

public class GoodsRecycleViewAdapter extends RecyclerView.Adapter<GoodsRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    private List<ItemGoodsListEntity> itemGoodsListEntities;

    public GoodsRecycleViewAdapter(Context context, List<ItemGoodsListEntity> itemGoodsListEntities) {
        this.context = context;
        // Stores a reference, not a copy; the caller and the adapter share this list.
        this.itemGoodsListEntities = itemGoodsListEntities;
    }

    /**
     * Refills the shared list in place, then rebinds every row with notifyDataSetChanged.
     */
    public void updateState(List<ItemGoodsListEntity> itemGoodsListEntities) {
        this.itemGoodsListEntities.clear();
        this.itemGoodsListEntities.addAll(itemGoodsListEntities);
        notifyDataSetChanged();
    }



    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Passing the parent with attachToRoot false applies the item's XML layout params while
        // leaving RecyclerView to attach the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
        // The true flag picks the branch that finds the card's views and sets its click listener.
        recycleViewHolder vh = new recycleViewHolder(view, true);
        return vh;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder,final int position) {
        ItemGoodsListEntity itemGoodsListEntity = itemGoodsListEntities.get(position);
        holder.imageview.setType(CircalImageView.TYPE_ROUND);
        // Each image is a square of screenWidth / 2 - 120 px per side; for example, a screen 1080
        // px wide gives 540 - 120 = 420 px by 420 px.
        ViewHelpUtil.setViewLayoutParams(holder.imageview, VegetablesApplication.screenWidth / 2 - 120, VegetablesApplication.screenWidth / 2 - 120);
        // Glide loads the image URL into the view, cropped to fill the square from the centre.
        Glide.with(context).load(itemGoodsListEntity.getImg_url()).centerCrop().into(holder.imageview);
        // The currency string from resources is put in front of the price; the market price below
        // is formatted the same way.
        holder.price_tv.setText(context.getResources().getString(R.string.str_rmb) + String.valueOf(itemGoodsListEntity.getSales_price()));
        holder.title_tv.setText(itemGoodsListEntity.getTitle());
        // Strike-through marks the market price as the old price; it is added to the paint's
        // other flags, such as anti-aliasing.
        holder.tv_old_privce.getPaint().setFlags(holder.tv_old_privce.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_old_privce.setText(context.getResources().getString(R.string.str_rmb)+String.valueOf(itemGoodsListEntity.getMarket_price()));
        // The sales quantity sits between a fixed label with a colon and a unit suffix.
        holder.sales_count_tv.setText("月销量" +":"+itemGoodsListEntity.getSales_quantity()+"件");

    }

    @Override
    public int getItemCount() {
        return itemGoodsListEntities.size();
    }


    class recycleViewHolder extends RecyclerView.ViewHolder {
        TextView price_tv;
        TextView title_tv;
        TextView tv_old_privce;
        TextView sales_count_tv;
        CircalImageView imageview;


        public recycleViewHolder(View itemView, boolean item) {
            super(itemView);
            // With false, every view field stays null and no click listener is set, so
            // onBindViewHolder would fail on such a holder.
            if (item) {
                imageview = (CircalImageView) itemView.findViewById(R.id.imageview);
                title_tv = (TextView) itemView.findViewById(R.id.title_tv);
                price_tv = (TextView) itemView.findViewById(R.id.price_tv);
                tv_old_privce = (TextView) itemView.findViewById(R.id.tv_old_privce);
                sales_count_tv = (TextView) itemView.findViewById(R.id.sales_count_tv);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // getLayoutPosition is read on the click, not captured at bind time, so
                        // the id matches the row as it is laid out now.
                        bundle.putInt("id",itemGoodsListEntities.get(getLayoutPosition()).getId());
                        IntentUtil.StartActivity(context,GoodsDetailActivity.class,bundle);
                    }
                });
            }
        }
    }
}
