/*
 * Lists the goods of one order. Each row shows an image, a title, the real price with a currency
 * prefix from resources, a quantity and a unit. The image size is derived from the screen width on
 * each bind. Tapping a row looks up that row's entity at tap time and opens GoodsDetailActivity
 * with its article id in a Bundle under "id", the same key MainGoodsRecycleViewAdapter uses.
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
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.my.ItemOrderDetailGoodsEntity;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.ViewHelpUtil;

import java.util.List;

public class OrderDetailRecycleViewAdapter extends RecyclerView.Adapter<OrderDetailRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    /**
     * Caller's list, kept by reference and read both on bind and inside the click listener.
     */
    private List<ItemOrderDetailGoodsEntity> article_list;

    public OrderDetailRecycleViewAdapter(Context context, List<ItemOrderDetailGoodsEntity> article_list) {
        this.context = context;
        this.article_list = article_list;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
        recycleViewHolder holder = new recycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemOrderDetailGoodsEntity itemOrderGoodsEntity = article_list.get(position);

        // The width is 9/40 of the screen. The height, screenWidth*140*9/7760, is that width
        // scaled by 140/194, since 7760 = 40*194. E.g. 1080 gives 9720 / 40 = 243 wide and 1360800
        // / 7760 = 175 high. Multiplying before dividing keeps more precision in integer
        // arithmetic.
        ViewHelpUtil.setViewLayoutParams(holder.imageView, VegetablesApplication.screenWidth * 9 / 40, VegetablesApplication.screenWidth * 140 * 9 / 7760);
        Glide.with(context).load(itemOrderGoodsEntity.getImg_url()).into(holder.imageView);
        holder.product_name.setText(itemOrderGoodsEntity.getGoods_title());
        // The currency symbol comes from the str_rmb string resource and is prepended to the real
        // price without formatting.
        holder.product_price.setText(context.getResources().getString(R.string.str_rmb) + itemOrderGoodsEntity.getReal_price());
        // E.g. a quantity of 3 shows as x3.
        holder.tv_number.setText("x" + itemOrderGoodsEntity.getQuantity());
        // Same unit text as the goods cards, e.g. a unit of kg shows as 元/kg.
        holder.unit_tv.setText("元/" + itemOrderGoodsEntity.getUnit());

    }

    @Override
    public int getItemCount() {
        return article_list.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView product_name, product_price, tv_number,unit_tv;

        public recycleViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            product_name = (TextView) itemView.findViewById(R.id.product_name);
            product_price = (TextView) itemView.findViewById(R.id.product_price);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            unit_tv = (TextView) itemView.findViewById(R.id.unit_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    // Passes the article id, read from the list at tap time through
                    // getLayoutPosition, as the id the detail screen receives.
                    bundle.putInt("id",article_list.get(getLayoutPosition()).getArticle_id());
                    IntentUtil.StartActivity(context, GoodsDetailActivity.class,bundle);
                }
            });
        }

    }
}
