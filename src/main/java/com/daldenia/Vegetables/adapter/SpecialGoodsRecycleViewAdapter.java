/*
 * Shows a list of goods entries as rows with image, title, sale price, crossed-out market price
 * and unit, and sends row taps and add-to-cart taps out of the adapter. The list passed to the
 * constructor is kept and refilled in place by updateState, and every click handler reads from it
 * by the row's current layout position. A tap on the row opens GoodsDetailActivity with the goods
 * id under "id"; a tap on the cart icon hands the same id, as a string, to the
 * SpecialGoodsListView given at construction.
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
import com.daldenia.Vegetables.mvp.view.SpecialGoodsListView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.ViewHelpUtil;

import java.util.List;

public class SpecialGoodsRecycleViewAdapter extends RecyclerView.Adapter<SpecialGoodsRecycleViewAdapter.recycleViewHolder> {
    private Context context;
    private List<ItemGoodsListEntity> itemGoodsListEntities;
    private SpecialGoodsListView specialGoodsListView;

    public SpecialGoodsRecycleViewAdapter(Context context, SpecialGoodsListView specialGoodsListView, List<ItemGoodsListEntity> itemGoodsListEntities) {
        this.context = context;
        this.itemGoodsListEntities = itemGoodsListEntities;
        this.specialGoodsListView = specialGoodsListView;
    }

    public void updateState(List<ItemGoodsListEntity> itemGoodsListEntityList) {
        // clear() runs before addAll(), so the argument must be a different list from the held
        // one; passing the same instance would leave zero rows, and an empty argument also leaves
        // zero rows.
        itemGoodsListEntities.clear();
        itemGoodsListEntities.addAll(itemGoodsListEntityList);
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_goods, parent, false);
        recycleViewHolder vh = new recycleViewHolder(view, true);
        return vh;
    }


    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemGoodsListEntity itemGoodsListEntity = itemGoodsListEntities.get(position);
        // Image size follows screen width with integer division: width is 2/7 of it and height
        // 280/1358 of it, e.g. a 1080-pixel screen gives 2160/7 = 308 wide and 302400/1358 = 222
        // high.
        ViewHelpUtil.setViewLayoutParams(holder.imageview, VegetablesApplication.screenWidth * 2 / 7, VegetablesApplication.screenWidth * 140 * 2 / 1358);
        Glide.with(context).load(itemGoodsListEntity.getImg_url()).centerCrop().into(holder.imageview);
        // The price text is the str_rmb string with the sales price appended through
        // String.valueOf, with no further number formatting.
        holder.price_tv.setText(context.getResources().getString(R.string.str_rmb) + String.valueOf(itemGoodsListEntity.getSales_price()));
        holder.title_tv.setText(itemGoodsListEntity.getTitle());
        // The strike-through flag is added on every bind, beside the paint's other flags, so a
        // recycled row always shows the market price crossed out.
        holder.tv_old_privce.getPaint().setFlags(holder.tv_old_privce.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        holder.tv_old_privce.setText(context.getResources().getString(R.string.str_rmb) + String.valueOf(itemGoodsListEntity.getMarket_price()));
        holder.unit_tv.setText("元/" + itemGoodsListEntity.getUnit());
    }

    @Override
    public int getItemCount() {
        return itemGoodsListEntities.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {
        TextView unit_tv, tv_old_privce, price_tv, title_tv;
        ImageView imageview, add_cart_iv;

        /**
         * The boolean gates every lookup and both listeners; onCreateViewHolder always passes
         * true, so every holder made here has its views found and both listeners set.
         */
        public recycleViewHolder(View itemView, boolean item) {
            super(itemView);
            if (item) {
                add_cart_iv = (ImageView) itemView.findViewById(R.id.add_cart_iv);
                imageview = (ImageView) itemView.findViewById(R.id.imageview);
                title_tv = (TextView) itemView.findViewById(R.id.title_tv);
                price_tv = (TextView) itemView.findViewById(R.id.price_tv);
                tv_old_privce = (TextView) itemView.findViewById(R.id.old_price_tv);
                unit_tv = (TextView) itemView.findViewById(R.id.unit_tv);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // getLayoutPosition() is read at tap time, so the id comes from whatever
                        // entry the recycled holder shows now, not the one it was first bound to.
                        bundle.putInt("id", itemGoodsListEntities.get(getLayoutPosition()).getId());
                        IntentUtil.StartActivity(context, GoodsDetailActivity.class, bundle);
                    }
                });
                add_cart_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cart callback receives the id as a string, whereas the detail bundle
                        // above carries it as an int.
                        specialGoodsListView.addCart(String.valueOf(itemGoodsListEntities.get(getLayoutPosition()).getId()));
                    }
                });
            }
        }
    }
}
