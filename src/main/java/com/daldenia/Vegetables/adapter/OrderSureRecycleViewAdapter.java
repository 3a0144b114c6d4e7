/*
 * Binds a list of order goods. Each row shows an image loaded by Glide, the title, the price per
 * unit and the quantity, and the image is sized from the stored screen width.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.my.ItemOrderGoodsEntity;
import com.daldenia.Vegetables.utils.ViewHelpUtil;

import java.util.List;

public class OrderSureRecycleViewAdapter extends RecyclerView.Adapter<OrderSureRecycleViewAdapter.recycleViewHolder> {

    /**
     * Kept by reference, not copied; the adapter never changes it, and getItemCount follows the
     * caller's list.
     */
    private List<ItemOrderGoodsEntity> article_list;
    private Context context;
    public OrderSureRecycleViewAdapter(Context context,List<ItemOrderGoodsEntity> article_list) {
        this.context=context;
        this.article_list=article_list;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_order_goods,null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {

        ItemOrderGoodsEntity itemOrderGoodsEntity=article_list.get(position);
        // Both sizes scale with VegetablesApplication.screenWidth using integer math, multiplying
        // before dividing: for a width of 1080 the arguments are 1080*9/40 = 243 and
        // 1080*140*9/7760 = 175 (175.36 truncated).
        ViewHelpUtil.setViewLayoutParams(holder.imageView,VegetablesApplication.screenWidth*9/40,VegetablesApplication.screenWidth*140*9/7760);
        Glide.with(context).load(itemOrderGoodsEntity.getImg_url()).into(holder.imageView);
        holder.product_name.setText(itemOrderGoodsEntity.getTitle());
        // The price follows the str_rmb prefix and the unit follows 元/, so together they read as
        // price per unit.
        holder.product_price.setText(context.getResources().getString(R.string.str_rmb)+itemOrderGoodsEntity.getSales_price());
        holder.tv_number.setText("x"+itemOrderGoodsEntity.getQuantity());
        holder.unit_tv.setText("元/"+itemOrderGoodsEntity.getUnit());


    }

    @Override
    public int getItemCount() {
        return article_list.size();
    }

    /**
     * Caches the view lookups once, so binding a row does no findViewById calls.
     */
    class recycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView imageView;
        TextView product_name,product_price,unit_tv,tv_number;

        public recycleViewHolder(View itemView) {
            super(itemView);
            imageView= (ImageView) itemView.findViewById(R.id.imageView);
            product_name= (TextView) itemView.findViewById(R.id.product_name);
            product_price= (TextView) itemView.findViewById(R.id.product_price);
            tv_number= (TextView) itemView.findViewById(R.id.tv_number);
            unit_tv= (TextView) itemView.findViewById(R.id.unit_tv);


        }

        @Override
        public void onClick(View view) {

        }
    }
}
