/*
 * Shows search results as goods rows with a picture, sale price, title and a struck-through market
 * price. The adapter stores the list object it was given, so updateState empties and refills that
 * same list, and the caller sees the change too. A row tap opens GoodsDetailActivity with the
 * goods id. The cart icon passes that id as a string to SearchView.addCart.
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
import com.daldenia.Vegetables.mvp.view.SearchView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.ViewHelpUtil;

import java.util.List;

/**
 * 搜索出来的商品列表的适配器
 */
public class SearchGoodsRecycleViewAdapter extends RecyclerView.Adapter<SearchGoodsRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    /**
     * This list is shared with the caller, not copied, and updateState rewrites its contents in
     * place.
     */
    private List<ItemGoodsListEntity> itemGoodsListEntities;
    private SearchView searchView;

    public SearchGoodsRecycleViewAdapter(Context context,SearchView searchView, List<ItemGoodsListEntity> itemGoodsListEntities) {
        this.context = context;
        this.itemGoodsListEntities = itemGoodsListEntities;
        this.searchView=searchView;
    }

    //更新数据
    public void updateState(List<ItemGoodsListEntity> itemGoodsListEntityList) {
        // Clearing before adding makes the new contents replace the old ones in full, and
        // notifyDataSetChanged then rebinds every row.
        itemGoodsListEntities.clear();
        itemGoodsListEntities.addAll(itemGoodsListEntityList);
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with false gives the row layout params from the RecyclerView without
        // adding it to the parent; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_goods, parent, false);
        recycleViewHolder vh = new recycleViewHolder(view, true);
        return vh;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        // For the image box sized below, with screenWidth 1080 the width is 1080*2/7 = 308 and the
        // height is 1080*140*2/1358 = 222. Both values are truncated by integer division.
        ItemGoodsListEntity itemGoodsListEntity = itemGoodsListEntities.get(position);

        //设置ImageView 的宽高
        ViewHelpUtil.setViewLayoutParams(holder.imageview, VegetablesApplication.screenWidth *2 / 7,
                VegetablesApplication.screenWidth * 140 * 2 / 1358);
        //加载网络图片
        Glide.with(context).load(itemGoodsListEntity .getImg_url()).centerCrop().into(holder.imageview);

        holder.price_tv.setText(context.getResources().getString(R.string.str_rmb) + String.valueOf( itemGoodsListEntity .getSales_price()));
        holder.title_tv.setText(itemGoodsListEntity .getTitle());
        //设置中划线
        holder. tv_old_privce.getPaint().setFlags(holder. tv_old_privce.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The strike flag above is OR-ed into the existing paint flags, so other flags stay set.
        // Setting it again on a recycled holder changes nothing.
        holder. tv_old_privce.setText(context.getResources().getString(R.string.str_rmb) + String.valueOf( itemGoodsListEntity .getMarket_price()));

    }


    //数量
    @Override
    public int getItemCount() {
        return itemGoodsListEntities.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {

        //搜索商品列表控件
        TextView title_tv;
        TextView price_tv;
        ImageView imageview;
        ImageView add_cart_iv;
        TextView tv_old_privce;

        public recycleViewHolder(View itemView, boolean item) {
            super(itemView);

            // With false, no view is looked up and no listener is attached. onCreateViewHolder
            // always passes true.
            if (item) {

                add_cart_iv = (ImageView) itemView.findViewById(R.id.add_cart_iv);
                // 保存实例
                imageview = (ImageView) itemView.findViewById(R.id.imageview);
                title_tv = (TextView) itemView.findViewById(R.id.title_tv);
                price_tv = (TextView) itemView.findViewById(R.id.price_tv);
                tv_old_privce = (TextView) itemView.findViewById(R.id.old_price_tv);

                //添加点击事件
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("id", itemGoodsListEntities.get(getLayoutPosition()).getId());
                        IntentUtil.StartActivity(context, GoodsDetailActivity.class, bundle);
                    }
                });

                add_cart_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read at tap time from the current layout position and sent as
                        // a String.
                        searchView.addCart(String.valueOf(itemGoodsListEntities.get(getLayoutPosition()).getId()) );
                    }
                });
            }

        }
    }



}
