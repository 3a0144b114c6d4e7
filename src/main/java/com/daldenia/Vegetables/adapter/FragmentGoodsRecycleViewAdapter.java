/*
 * Shows goods as cards with a picture sized from the screen width, the current price, the
 * struck-through market price, the title and the units. The constructor's list is held and changed
 * in place by updateState, so caller and adapter share it. Tapping a card opens
 * GoodsDetailActivity with the good's id in a Bundle. Tapping the cart icon passes the id as a
 * string to FragmentGoodsView.addCart. Both look up the good by the holder's position at the time
 * of the tap.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.main.ItemGoodsListEntity;
import com.daldenia.Vegetables.mvp.view.FragmentGoodsView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.ViewHelpUtil;

import java.util.List;

public class FragmentGoodsRecycleViewAdapter extends RecyclerView.Adapter<FragmentGoodsRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    /**
     * Shared with the caller, since updateState clears and refills this same list object.
     */
    private List<ItemGoodsListEntity> itemGoodsListEntities;

    private FragmentGoodsView fragmentGoodsView;

    public FragmentGoodsRecycleViewAdapter(Context context, List<ItemGoodsListEntity> itemGoodsListEntities, FragmentGoodsView fragmentGoodsView) {
        this.context = context;
        this.itemGoodsListEntities = itemGoodsListEntities;
        this.fragmentGoodsView = fragmentGoodsView;
    }

    /**
     * Clears the shared list, copies in the new goods and redraws all rows.
     */
    public void updateState(List<ItemGoodsListEntity> itemGoodsListEntityList) {
        itemGoodsListEntities.clear();
        itemGoodsListEntities.addAll(itemGoodsListEntityList);
        this.notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the item's root layout parameters
        // resolve from the RecyclerView, which attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);

        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemGoodsListEntity itemGoodsListEntity = itemGoodsListEntities.get(position);


        // Width is screenWidth*19/80 and height is screenWidth*2660/15520, both in integer
        // arithmetic. A 1080-pixel screen gives 256 by 185 pixels, a height of about 140/194 of
        // the width.
        ViewHelpUtil.setViewLayoutParams(holder.imageview, VegetablesApplication.screenWidth * 19 / 80, (VegetablesApplication.screenWidth * 140 * 19) / 15520);
        // centerCrop fills the fixed box by cropping the picture rather than stretching it.
        Glide.with(context).load(itemGoodsListEntity.getImg_url()).centerCrop().into(holder.imageview);

        // The price text is the str_rmb resource followed by the sales price as String.valueOf
        // prints it.
        holder.price_tv.setText(context.getResources().getString(R.string.str_rmb) + String.valueOf(itemGoodsListEntity.getSales_price()));
        // Strike-through, added to the paint's other flags such as anti-aliasing, marks the
        // market price as the old price.
        holder.old_price_tv.getPaint().setFlags(holder.old_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.old_price_tv.setText(context.getResources().getString(R.string.str_rmb) + String.valueOf(itemGoodsListEntity.getMarket_price()));
        holder.title_tv.setText(itemGoodsListEntity.getTitle());
        // Both unit labels show the same entity unit; only the prices beside them differ.
        holder.unit_tv.setText("元/" + itemGoodsListEntity.getUnit());
        holder.old_unit_tv.setText("元/" + itemGoodsListEntity.getUnit());
    }

    @Override
    public int getItemCount() {
        return itemGoodsListEntities.size();
    }


    class recycleViewHolder extends RecyclerView.ViewHolder {
        ImageView imageview;
        TextView title_tv;
        TextView price_tv;
        TextView old_price_tv;
        TextView unit_tv;
        TextView old_unit_tv;
        ImageView add_cart_iv;

        public recycleViewHolder(View itemView) {
            super(itemView);
            imageview = (ImageView) itemView.findViewById(R.id.imageview);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            old_price_tv = (TextView) itemView.findViewById(R.id.old_price_tv);
            unit_tv = (TextView) itemView.findViewById(R.id.unit_tv);
            old_unit_tv = (TextView) itemView.findViewById(R.id.old_unit_tv);
            add_cart_iv = (ImageView) itemView.findViewById(R.id.add_cart_iv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The good is fetched at tap time through getLayoutPosition, so the id matches
                    // the row the holder shows now, not the one it was created for.
                    bundle.putInt("id", itemGoodsListEntities.get(getLayoutPosition()).getId());
                    IntentUtil.StartActivity(context, GoodsDetailActivity.class, bundle);
                }
            });


            add_cart_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // addCart takes the id as a string, so the id is converted here.
                    fragmentGoodsView.addCart(String.valueOf(itemGoodsListEntities.get(getLayoutPosition()).getId()));
                }
            });

        }
    }


}
