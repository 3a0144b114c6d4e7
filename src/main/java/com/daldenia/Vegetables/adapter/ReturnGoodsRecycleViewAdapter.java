/*
 * Shows the goods of an order as rows. Each row has a picture, title, quantity and price, all read
 * from one ItemOrderDetailGoodsEntity. The adapter keeps the list object it is given rather than a
 * copy, so the caller edits that list and then calls updateState to redraw. A tap on a row is
 * passed as the row position to the RecycleItemOnclickListener registered through
 * setOnclickListener.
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
import com.daldenia.Vegetables.utils.DoubleUtil;
import com.daldenia.Vegetables.utils.ViewHelpUtil;
import com.daldenia.Vegetables.utils.recycleView.RecycleItemOnclickListener;

import java.util.List;

/**
 * 退款列表的适配器
 */
public class ReturnGoodsRecycleViewAdapter extends RecyclerView.Adapter<ReturnGoodsRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    /**
     * This is the same list object the constructor received. Its size is the row count and its
     * order is the row order.
     */
    private List<ItemOrderDetailGoodsEntity> goods_list;
    private RecycleItemOnclickListener recycleItemOnclickListener;

    //构造方法
    public ReturnGoodsRecycleViewAdapter(Context context, List<ItemOrderDetailGoodsEntity> goods_list) {

        this.context = context;
        this.goods_list = goods_list;

    }

    //更新数据
    public void updateState( ) {
        // This only signals a full redraw and takes no list argument. Rows are read straight from
        // goods_list, which the caller has already edited.
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_orderlist_goods, null);

        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {

        ItemOrderDetailGoodsEntity itemOrdersGoodListEntity = goods_list.get(position);

        //设置ImageView 的宽高
        ViewHelpUtil.setViewLayoutParams(holder.goods_iv, VegetablesApplication.screenWidth * 19 / 80,
                VegetablesApplication.screenWidth * 140 * 19 / 15520);
        // The size above uses integer arithmetic, multiplying before dividing. With screenWidth
        // 1080, the width is 1080*19/80 = 256 (256.5 truncated) and the height is
        // 1080*140*19/15520 = 185 (185.1 truncated).
        Glide.with(context).load(itemOrdersGoodListEntity.getImg_url()).into(holder.goods_iv);
        //商品标题
        holder.title_tv.setText(itemOrdersGoodListEntity.getGoods_title());
        //商品数量
        holder.tv_numbers.setText(itemOrdersGoodListEntity.getQuantity()+"件商品");
        //商品价格
        holder.tv_price.setText(context.getResources().getString(R.string.str_rmb) + DoubleUtil.double2Dot(itemOrdersGoodListEntity.getReal_price()));

    }


    //设置点击方法
    public void setOnclickListener(RecycleItemOnclickListener recycleItemOnclickListener) {
        // This must be called before the first tap, because the holder's click handler calls this
        // listener directly.
        this.recycleItemOnclickListener = recycleItemOnclickListener;
    }

    //数量
    @Override
    public int getItemCount() {
        return goods_list.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {

        TextView title_tv;
        TextView tv_price;
        ImageView goods_iv;
        TextView tv_numbers;

        public recycleViewHolder(View itemView) {
            super(itemView);
            //保存实例
            goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_numbers = (TextView) itemView.findViewById(R.id.tv_numbers);

            //添加点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                // getLayoutPosition gives the row's current place in the laid-out list, and the
                // listener receives it as the item index.
                @Override
                public void onClick(View v) {
                    // The listener is set through setOnclickListener by the screen.
                    recycleItemOnclickListener.onItemClickListener(getLayoutPosition());

                }
            });

        }
    }
}
