/*
 * Lists the goods of a rider's order detail. Each row shows a picture loaded by Glide, the title,
 * the real price after the currency string, a quantity prefixed by "x" and a per-unit label. The
 * list is kept as given and never changed here, so the row count follows whatever the caller
 * holds. No click handling is attached to the rows.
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
import com.daldenia.Vegetables.http.entity.my.ItemOrderDetailGoodsEntity;
import com.daldenia.Vegetables.utils.ViewHelpUtil;

import java.util.List;

/**
 * 配送员订单详情的适配器
 */
public class RiderOrderDetailRecycleViewAdapter extends RecyclerView.Adapter<RiderOrderDetailRecycleViewAdapter.recycleViewHolder> {

   /**
    * This is the caller's list, not a copy, and a position in it equals a row position.
    */
   private List<ItemOrderDetailGoodsEntity> article_list ;

    private Context context;

    public RiderOrderDetailRecycleViewAdapter(Context context,  List<ItemOrderDetailGoodsEntity> article_list) {
        this.context = context;
        this.article_list = article_list;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_order_goods, null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {

        // For the image box sized below, with screenWidth 1080 the width is 1080*9/40 = 243 and
        // the height is 1080*140*9/7760 = 175 (175.36 truncated by integer division).
        ItemOrderDetailGoodsEntity itemOrderGoodsEntity = article_list.get(position);
        //图片宽高
        ViewHelpUtil.setViewLayoutParams(holder.imageView, VegetablesApplication.screenWidth * 9 / 40,
                VegetablesApplication.screenWidth * 140 * 9 / 7760);
        //加载网络图片
        Glide.with(context).load(itemOrderGoodsEntity.getImg_url()).into(holder.imageView);

        holder.product_name.setText(itemOrderGoodsEntity.getGoods_title());
        // The real price is appended in its plain string form with no formatting helper, unlike
        // the return-goods list, which passes it through DoubleUtil.
        holder.product_price.setText(context.getResources().getString(R.string.str_rmb) + itemOrderGoodsEntity.getReal_price());
        holder.tv_number.setText("x" + itemOrderGoodsEntity.getQuantity());
        // The unit text reads as 元/ followed by the entity's unit.
        holder.unit_tv.setText("元/"+itemOrderGoodsEntity.getUnit());


    }

    //数量
    @Override
    public int getItemCount() {
        return article_list.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {

        TextView product_name;
        ImageView imageView;
        TextView product_price;
        TextView tv_number;
        TextView unit_tv;

        public recycleViewHolder(View itemView) {
            super(itemView);
            // 保存实例
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            product_name = (TextView) itemView.findViewById(R.id.product_name);
            product_price = (TextView) itemView.findViewById(R.id.product_price);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            unit_tv = (TextView) itemView.findViewById(R.id.unit_tv);

        }
    }
}
