/*
 * Shows a list of coupons and styles each one by its receive status. Status 0 gets the
 * icon_coupon_no_get background, a red amount, dark text and a validity line that is either a date
 * range or a day count, chosen by the valid type. Status 1 is greyed out, with the icon_get_coupon
 * icon and the date range. Tapping a row calls CanReceiveCouponView.getCoupon only while its
 * status is 0. The adapter keeps its own copy of the coupons, which updateData replaces as a
 * whole.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemReceiveCouponEntity;
import com.daldenia.Vegetables.mvp.view.CanReceiveCouponView;
import com.daldenia.Vegetables.utils.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiveCouponRecycleViewAdapter extends RecyclerView.Adapter<ReceiveCouponRecycleViewAdapter.recycleViewHolder>{

    private Context context;
    /**
     * Owned list: the constructor and updateData copy entries into it, so later changes to the
     * caller's list do not reach the adapter until updateData runs.
     */
    private List<ItemReceiveCouponEntity> couponEntities = new ArrayList<>();
    private CanReceiveCouponView canReceiveCouponView;


    public ReceiveCouponRecycleViewAdapter(Context context, ArrayList<ItemReceiveCouponEntity> couponEntitieList, CanReceiveCouponView canReceiveCouponView){
        this.context=context;
        this.canReceiveCouponView=canReceiveCouponView;

        couponEntities.addAll(couponEntitieList);
    }

    public void updateData(ArrayList<ItemReceiveCouponEntity> updateCouponEntities) {

        // couponEntities is never handed out, so clearing it cannot empty the argument before
        // addAll copies from it.
        couponEntities.clear();
        couponEntities.addAll(updateCouponEntities);
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_receive_coupon,null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemReceiveCouponEntity itemReceiveCouponEntity=couponEntities.get(position);

        // Each branch sets the background, icon, time text and colours together, so a recycled row
        // that moves between status 0 and 1 loses the other look completely.
        if(itemReceiveCouponEntity.getReceive_status()==0){
            holder.content_layout.setBackgroundResource(R.drawable.icon_coupon_no_get);
            holder.icon_iv.setVisibility(View.GONE);

            // Valid type 1 shows a fixed start-to-end range; any other type shows a day count
            // after receipt, taken from getValid_month.
            if(itemReceiveCouponEntity.getValid_type()==1){
                holder.time_tv.setText(itemReceiveCouponEntity.getValid_start_time()+"至"+itemReceiveCouponEntity.getValid_end_time());
            }else{
                holder.time_tv.setText("领取后"+itemReceiveCouponEntity.getValid_month()+"天失效");
            }
            setTextColorHint(holder);
        }else if(itemReceiveCouponEntity.getReceive_status()==1){
            holder.content_layout.setBackgroundResource(R.drawable.icon_coupon_grey);
            holder.icon_iv.setVisibility(View.VISIBLE);
            holder.icon_iv.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.icon_get_coupon));
            holder.time_tv.setText(itemReceiveCouponEntity.getValid_start_time()+"至"+itemReceiveCouponEntity.getValid_end_time());
            setTextColorGrey(holder);
        }
        // These four fields are set the same way for every status, outside the branches; both
        // money values are formatted by DoubleUtil.doubleNoDot.
        holder.coupon_money_tv.setText(DoubleUtil.doubleNoDot(itemReceiveCouponEntity.getMoney()));
        holder.introduction_tv.setText(itemReceiveCouponEntity.getName());
        holder.condition_other_tv.setText(itemReceiveCouponEntity.getInstructions_for_use());
        holder.condition_money_tv.setText("满"+DoubleUtil.doubleNoDot(itemReceiveCouponEntity.getMin_consumption_money())+"元可用");
    }

    /**
     * Greys every text view, including the currency prefix and amount that setTextColorHint paints
     * red, so the two methods between them colour the same seven views.
     */
    private void setTextColorGrey(recycleViewHolder holder) {
        TextView[] textViews={holder.rmb_tv,holder.coupon_money_tv,holder.condition_money_tv,holder.introduction_tv,holder.condition_other_tv,holder.time_tv,holder.time_hint_tv};
        for (int i=0;i<textViews.length;i++){
            textViews[i].setTextColor(ContextCompat.getColor(context,R.color.text_coupon_grey));
        }
    }

    /**
     * Splits the colours: the currency prefix and amount in red, the other five views in
     * text_coupon_black.
     */
    private void setTextColorHint(recycleViewHolder holder) {
        holder.rmb_tv.setTextColor(ContextCompat.getColor(context,R.color.red));
        holder.coupon_money_tv.setTextColor(ContextCompat.getColor(context,R.color.red));
        TextView[] textViews={holder.condition_money_tv,holder.introduction_tv,holder.condition_other_tv,holder.time_tv,holder.time_hint_tv};
        for (int i=0;i<textViews.length;i++){
            textViews[i].setTextColor(ContextCompat.getColor(context,R.color.text_coupon_black));
        }
    }
    @Override
    public int getItemCount() {
        return couponEntities.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder{

        TextView rmb_tv,coupon_money_tv,condition_money_tv,introduction_tv,condition_other_tv,time_tv,time_hint_tv;
        ImageView icon_iv;
        LinearLayout content_layout;


        public recycleViewHolder(View itemView) {
            super(itemView);

            content_layout= (LinearLayout) itemView.findViewById(R.id.content_layout);
            rmb_tv= (TextView) itemView.findViewById(R.id.rmb_tv);
            coupon_money_tv= (TextView) itemView.findViewById(R.id.coupon_money_tv);
            introduction_tv= (TextView) itemView.findViewById(R.id.introduction_tv);
            condition_money_tv= (TextView) itemView.findViewById(R.id.condition_money_tv);
            condition_other_tv= (TextView) itemView.findViewById(R.id.condition_other_tv);
            time_tv= (TextView) itemView.findViewById(R.id.time_tv);

            time_hint_tv= (TextView) itemView.findViewById(R.id.time_hint_tv);
            icon_iv= (ImageView) itemView.findViewById(R.id.icon_iv);

            // Reads the entity at the row's layout position when tapped; a row whose status is not
            // 0 ignores the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemReceiveCouponEntity itemReceiveCouponEntity=couponEntities.get(getLayoutPosition());

                    if(itemReceiveCouponEntity.getReceive_status()==0){
                        canReceiveCouponView.getCoupon(getLayoutPosition());
                    }

                }
            });
        }

    }
}
