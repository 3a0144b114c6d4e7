/*
 * Lists the goods inside one order. Each row shows an image, a title, quantity text, and the real
 * price formatted by DoubleUtil.double2Dot with a currency prefix. The image size is derived from
 * the screen width. Row taps are forwarded with their layout position to a
 * RecycleItemOnclickListener registered through setOnclickListener. updateState rebinds all rows
 * after the caller changes goods_list.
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
import com.daldenia.Vegetables.http.entity.my.ItemOrdersGoodListEntity;
import com.daldenia.Vegetables.utils.DoubleUtil;
import com.daldenia.Vegetables.utils.ViewHelpUtil;
import com.daldenia.Vegetables.utils.recycleView.RecycleItemOnclickListener;

import java.util.List;

public class OrderListGoodsRecycleViewAdapter extends RecyclerView.Adapter<OrderListGoodsRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    private List<ItemOrdersGoodListEntity> goods_list;
    /**
     * Null until setOnclickListener is called. The holder calls it without a check, so it must be
     * registered before any row is tapped.
     */
    private RecycleItemOnclickListener recycleItemOnclickListener;

    public OrderListGoodsRecycleViewAdapter(Context context, List<ItemOrdersGoodListEntity> goods_list) {
        this.context = context;
        this.goods_list = goods_list;
    }

    /**
     * Refreshes all rows. The list is shared with the caller, so changes to it appear only after
     * this call.
     */
    public void updateState(){
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_orderlist_goods, null);
        recycleViewHolder holder = new recycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemOrdersGoodListEntity itemOrdersGoodListEntity = goods_list.get(position);

        // The width is 2/7 of the screen, and the height is that width scaled by 140/194, since
        // 1358 = 7*194. E.g. 1080 gives 2160 / 7 = 308 wide and 302400 / 1358 = 222 high.
        ViewHelpUtil.setViewLayoutParams(holder.goods_iv,VegetablesApplication.screenWidth*2/7,VegetablesApplication.screenWidth * 140 * 2 / 1358);
        Glide.with(context).load(itemOrdersGoodListEntity.getImg_url()).into(holder.goods_iv);
        holder.title_tv.setText(itemOrdersGoodListEntity.getGoods_title());
        // The quantity is followed by a fixed suffix, e.g. 2 becomes "2件商品".
        holder.tv_numbers.setText(itemOrdersGoodListEntity.getQuantity() + "件商品");
        // The str_rmb resource supplies the currency prefix, and DoubleUtil.double2Dot formats the
        // real price that follows it.
        holder.tv_price.setText(context.getResources().getString(R.string.str_rmb) + DoubleUtil.double2Dot(itemOrdersGoodListEntity.getReal_price()));

    }

    public void setOnclickListener(RecycleItemOnclickListener recycleItemOnclickListener){
        this.recycleItemOnclickListener = recycleItemOnclickListener;
    }

    @Override
    public int getItemCount() {
        return goods_list.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {

        ImageView goods_iv;
        TextView title_tv,tv_price,tv_numbers;

        public recycleViewHolder(View itemView) {
            super(itemView);

            goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_numbers = (TextView) itemView.findViewById(R.id.tv_numbers);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time from getLayoutPosition, so it indexes
                    // goods_list as currently laid out.
                    recycleItemOnclickListener.onItemClickListener(getLayoutPosition());
                }
            });
        }

    }
}
