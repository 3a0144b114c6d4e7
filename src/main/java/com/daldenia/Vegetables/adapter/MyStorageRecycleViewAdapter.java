/*
 * Shows ItemCartListEntity entries as fixed-size tiles whose only per-item data is a check mark,
 * visible when the entry's isCheck is true. Taps are forwarded as the adapter position to an
 * OnClickItem callback registered with setOnClickItem. The check mark changes only after the
 * entry's state changes and the adapter is refreshed, which this class does not do by itself.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.my.ItemCartListEntity;
import com.daldenia.Vegetables.utils.ViewHelpUtil;

import java.util.ArrayList;

public class MyStorageRecycleViewAdapter extends RecyclerView.Adapter<MyStorageRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    private ArrayList<ItemCartListEntity> storageEntities;

    public MyStorageRecycleViewAdapter(Context context, ArrayList<ItemCartListEntity> storageEntities) {
        this.context = context;
        this.storageEntities = storageEntities;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_storage, null);
        recycleViewHolder holder = new recycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemCartListEntity itemCartListEntity = storageEntities.get(position);
        // Both branches set visibility, so a recycled tile does not keep the previous entry's
        // mark.
        if (itemCartListEntity.isCheck()) {
            holder.check_img.setVisibility(View.VISIBLE);
        } else {
            holder.check_img.setVisibility(View.GONE);
        }
        // Tile size comes from the screen width: the width is 32/75 of it and the height 6/25.
        // E.g. 1080 gives 34560 / 75 = 460 and 6480 / 25 = 259 after integer division.
        ViewHelpUtil.setViewLayoutParams(holder.reward_detail_rl,VegetablesApplication.screenWidth * 32 / 75,VegetablesApplication.screenWidth * 6 / 25);

    }

    @Override
    public int getItemCount() {
        return storageEntities.size();
    }

    /**
     * Null until setOnClickItem is called, and the holder calls it without a check, so it must be
     * set before any tile is tapped.
     */
    private OnClickItem onClickItem;

    class recycleViewHolder extends RecyclerView.ViewHolder {

        ImageView check_img;
        RelativeLayout reward_detail_rl;

        public recycleViewHolder(View itemView) {
            super(itemView);

            reward_detail_rl = (RelativeLayout) itemView.findViewById(R.id.reward_detail_rl);
            check_img = (ImageView) itemView.findViewById(R.id.check_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so it reflects the adapter's current
                    // data, not the position at bind.
                    onClickItem.onClickItem(getAdapterPosition());
                }
            });
        }

    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    /**
     * Single-method callback that receives the tapped position, which indexes storageEntities.
     */
    public interface OnClickItem {
        void onClickItem(int position);
    }
}
