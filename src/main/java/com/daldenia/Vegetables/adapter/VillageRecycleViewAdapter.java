/*
 * Lists districts as checkbox rows and reports row taps, by position, to VillageView. Selection
 * lives in each entity's isSelect flag: the adapter only reads it, and the caller changes the
 * shared list and then calls updateState to redraw.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemDistrictListEntity;
import com.daldenia.Vegetables.mvp.view.VillageView;

import java.util.List;

public class VillageRecycleViewAdapter extends RecyclerView.Adapter<VillageRecycleViewAdapter.recycleViewHolder> {
    private Context context;
    private VillageView villageView;
    private List<ItemDistrictListEntity> user_addressList;

    public VillageRecycleViewAdapter(Context context, List<ItemDistrictListEntity> user_addressList,
                                     VillageView villageView) {
        this.context = context;
        this.villageView = villageView;
        this.user_addressList = user_addressList;
    }

    /**
     * Rebinds all rows without touching the list, since the adapter holds the caller's list
     * instance.
     */
    public void updateState() {
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_village, null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemDistrictListEntity itemDistrictListEntity = user_addressList.get(position);
        holder.village_cb.setText(itemDistrictListEntity.getDistrictName());
        // Both branches set enabled and checked because holders are recycled; a selected entry
        // shows checked and cannot be toggled, any other shows unchecked and enabled.
        if (itemDistrictListEntity.isSelect()) {
            holder.village_cb.setEnabled(false);
            holder.village_cb.setChecked(true);
        } else {
            holder.village_cb.setEnabled(true);
            holder.village_cb.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return user_addressList.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {
        CheckBox village_cb;

        public recycleViewHolder(View itemView) {
            super(itemView);
            village_cb = (CheckBox) itemView.findViewById(R.id.village_cb);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the layout position at tap time is passed on; nothing here changes
                    // isSelect.
                    villageView.OnClickItemCallBack(getLayoutPosition());
                }
            });

        }
    }
}
