/*
 * Shows a rider's delivery orders, one row per ItemRiderOrderListEntity, with order number,
 * recipient, address, phone, delivery time, rider name and item count. The adapter keeps its own
 * ArrayList, which is filled by copying from the constructor's list and replaced wholesale by
 * updateData. The RiderActivityView supplies the current type. When the type is 2 the status bar
 * on each row is hidden, and the type is also forwarded to the detail screen. Tapping a row opens
 * RiderOrderDetailActivity with the order id. Tapping the confirm control hands the order id and
 * row position back to the view through riderSendDetail.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.RiderOrderDetailActivity;
import com.daldenia.Vegetables.http.entity.my.ItemRiderOrderListEntity;
import com.daldenia.Vegetables.mvp.view.RiderActivityView;
import com.daldenia.Vegetables.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class RiderOrderRecycleViewAdapter extends RecyclerView.Adapter<RiderOrderRecycleViewAdapter.recycleViewHolder> {
    /**
     * This is an owned copy, so later changes to the caller's list do not reach the rows until
     * updateData is called.
     */
    private List<ItemRiderOrderListEntity> riderOrderListEntities = new ArrayList<>();
    private Context context;
    private RiderActivityView riderActivityView;

    //构造方法
    public RiderOrderRecycleViewAdapter(Context context, List<ItemRiderOrderListEntity> list, RiderActivityView riderActivityView) {
        this.context = context;
        this.riderActivityView = riderActivityView;
        riderOrderListEntities.addAll(list);

    }

    //更新数据
    public void updateData(ArrayList<ItemRiderOrderListEntity> updateRiderOrderListEntities) {

        // This clears, then adds, then sends one full notify, so every row is rebound from the new
        // list. An empty input leaves zero rows.
        riderOrderListEntities.clear();
        riderOrderListEntities.addAll(updateRiderOrderListEntities);
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_rider_order, null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemRiderOrderListEntity itemRiderOrderListEntity = riderOrderListEntities.get(position);

        holder.order_no_tv.setText("订单:  " + itemRiderOrderListEntity.getOrder_no());
        holder.get_username_tv.setText(itemRiderOrderListEntity.getAccept_name());
        holder.get_address_tv.setText(itemRiderOrderListEntity.getAddress());
        holder.get_mobile_tv.setText(itemRiderOrderListEntity.getTelphone());
        holder.send_time_tv.setText(itemRiderOrderListEntity.getDeliveryTime());
        holder.rider_nickname_tv.setText(itemRiderOrderListEntity.getUser_name());
        holder.count_tv.setText("共" + itemRiderOrderListEntity.getOrder_count() + "件商品");

        // The type is read on every bind rather than stored, so after the view's type changes a
        // notify is enough to show or hide status_ly. Both branches set visibility because a
        // recycled holder keeps the last value it was given.
        if (riderActivityView.getType() == 2) {
            holder.status_ly.setVisibility(View.GONE);
        } else {
            holder.status_ly.setVisibility(View.VISIBLE);
        }

    }

    //数量
    @Override
    public int getItemCount() {
        return riderOrderListEntities.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {

        TextView order_no_tv;
        TextView get_username_tv;
        TextView get_address_tv;
        TextView get_mobile_tv;
        TextView send_time_tv;
        TextView rider_nickname_tv;
        TextView count_tv;
        TextView sure_send_success_tv;
        LinearLayout status_ly;

        public recycleViewHolder(View itemView) {
            super(itemView);
            //保存实例
            order_no_tv = (TextView) itemView.findViewById(R.id.order_no_tv);
            get_username_tv = (TextView) itemView.findViewById(R.id.get_username_tv);
            get_address_tv = (TextView) itemView.findViewById(R.id.get_address_tv);
            get_mobile_tv = (TextView) itemView.findViewById(R.id.get_mobile_tv);
            send_time_tv = (TextView) itemView.findViewById(R.id.send_time_tv);
            rider_nickname_tv = (TextView) itemView.findViewById(R.id.rider_nickname_tv);
            count_tv = (TextView) itemView.findViewById(R.id.count_tv);
            sure_send_success_tv = (TextView) itemView.findViewById(R.id.sure_send_success_tv);
            status_ly = (LinearLayout) itemView.findViewById(R.id.status_ly);


            get_mobile_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            sure_send_success_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both the order id and the row position are read when the tap happens, from
                    // the adapter's own list at the holder's current layout position.
                    riderActivityView.riderSendDetail(riderOrderListEntities.get(getLayoutPosition()).getId(), getLayoutPosition());
                }
            });

            //添加点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    // The detail screen receives the order id under "id" and the current type
                    // under "type". This is the same type that decides status_ly visibility in
                    // onBindViewHolder.
                    bundle.putInt("id", riderOrderListEntities.get(getLayoutPosition()).getId());
                    bundle.putInt("type", riderActivityView.getType());
                    IntentUtil.StartActivity(context, RiderOrderDetailActivity.class, bundle);

                }
            });

        }
    }
}
