/*
 * Lists saved addresses in a RecyclerView and forwards row taps and delete taps to an
 * AddressListView, whose from() value shapes the behaviour. In edit mode each row shows a delete
 * control and every tap is forwarded. Outside edit mode a row tap is forwarded only when from() is
 * "OrderSureActivity", and there a check mark shows for entries whose isCheck is set. The list is
 * held by reference, so removePosition edits the caller's list and asks the view for its empty
 * layout once nothing is left.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemAddressListEntity;
import com.daldenia.Vegetables.mvp.view.AddressListView;

import java.util.List;

public class AddressListRecycleViewAdapter extends RecyclerView.Adapter<AddressListRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    private List<ItemAddressListEntity> user_addressList;
    private AddressListView addressListView;  //接口回调
    //是否可编辑
    private boolean isEdit;

    /**
     * Only stores the flag; call updateState afterwards so visible rows rebind with the new mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public AddressListRecycleViewAdapter(Context context,
                                         List<ItemAddressListEntity> user_addressList,
                                         AddressListView addressListView) {
        this.context = context;
        this.user_addressList = user_addressList;
        this.addressListView = addressListView;
    }

    /**
     * The position must be a valid index. Removes from the shared list, animates only that row,
     * and calls nullLayoutShow once the list is empty; e.g. one address, removePosition(0) leaves
     * it empty and shows the empty layout.
     */
    public void removePosition(int position) {
        user_addressList.remove(position);
        notifyItemRemoved(position);
        if (user_addressList.isEmpty()) {
            addressListView.nullLayoutShow();
        }
    }

    public void updateState() {
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_address_list, null);
        recycleViewHolder recycleViewHolder = new recycleViewHolder(view);
        return recycleViewHolder;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemAddressListEntity itemAddressListEntity = user_addressList.get(position);


        //判断是否可编辑
        if (isEdit) {
            holder.del_sure_rl.setVisibility(View.VISIBLE);
            holder.choose_sure.setVisibility(View.GONE);


            if (itemAddressListEntity.getIs_default() == 1) {
                holder.iv_default.setVisibility(View.VISIBLE);
                holder.site_rbt.setChecked(true);
            } else {
                holder.iv_default.setVisibility(View.GONE);
                holder.site_rbt.setChecked(false);
            }

        } else {
            holder.del_sure_rl.setVisibility(View.GONE);

            // The check mark shows only when opened from "OrderSureActivity" and this entry's
            // isCheck is set; both branches set visibility because recycled holders keep the last
            // row's state.
            if (addressListView.from().equals("OrderSureActivity") && itemAddressListEntity.isCheck()) {
                holder.choose_sure.setVisibility(View.VISIBLE);
            } else {
                holder.choose_sure.setVisibility(View.GONE);
            }

        }
        /**************************   判断是否默认地址   *************************/
        if (itemAddressListEntity.getIs_default() == 1) {
            holder.iv_default.setVisibility(View.VISIBLE);
            holder.site_rbt.setChecked(true);
        } else {
            holder.iv_default.setVisibility(View.GONE);
            holder.site_rbt.setChecked(false);
        }

        /**************************   加载地址信息   *************************/

        holder.shouhuo_name.setText(itemAddressListEntity.getAddr_name());
        holder.shouhuo_tel.setText(itemAddressListEntity.getAddr_mobile());
        holder.shouhuo_town.setText(itemAddressListEntity.getAddr_city());
        // The city has its own view; area, district and detail are joined with single spaces.
        holder.shouhuo_address.setText(itemAddressListEntity.getAddr_area() + " " +
                itemAddressListEntity.getAddr_district() + " " + itemAddressListEntity.getAddr_detail());
    }

    @Override
    public int getItemCount() {
        return user_addressList.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RelativeLayout choose_sure;
        TextView shouhuo_name;
        TextView shouhuo_tel;
        TextView shouhuo_town;
        TextView shouhuo_address;
        RelativeLayout del_sure_rl;
        ImageView iv_default;
        RadioButton site_rbt;

        public recycleViewHolder(View itemView) {
            super(itemView);

            choose_sure = (RelativeLayout) itemView.findViewById(R.id.choose_sure);
            shouhuo_name = (TextView) itemView.findViewById(R.id.shouhuo_name);
            shouhuo_tel = (TextView) itemView.findViewById(R.id.shouhuo_tel);
            shouhuo_town = (TextView) itemView.findViewById(R.id.shouhuo_town);
            shouhuo_address = (TextView) itemView.findViewById(R.id.shouhuo_address);
            del_sure_rl = (RelativeLayout) itemView.findViewById(R.id.del_sure_rl);
            iv_default = (ImageView) itemView.findViewById(R.id.iv_default);
            site_rbt = (RadioButton) itemView.findViewById(R.id.site_rbt);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time, so the index follows rows shifted
                    // by removals.
                    if (addressListView.from().equals("OrderSureActivity")) {
                        addressListView.OnItemClickListener(getLayoutPosition());
                    } else {
                        if (isEdit) {
                            addressListView.OnItemClickListener(getLayoutPosition());
                        }
                    }

                }
            });

            del_sure_rl.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.del_sure_rl:
                    // The adapter does not remove the row itself; removal happens only through
                    // removePosition.
                    addressListView.deleteItemClickListener(getLayoutPosition());
                    break;
            }
        }
    }
}
