/*
 * Shows coupons in a RecyclerView and styles every row by the list-wide type that CouponView
 * reports, not by any per-coupon field. The adapter keeps its own list. The constructor fills it
 * and updateData replaces it as a whole, so changes to the caller's list appear only after
 * updateData. Each bind first picks background, status icon and text colours from the type. It
 * then fills amount, threshold, name, validity range and instructions from the ItemCouponEntity.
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
import com.daldenia.Vegetables.http.entity.my.ItemCouponEntity;
import com.daldenia.Vegetables.mvp.view.CouponView;
import com.daldenia.Vegetables.utils.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponRecycleViewAdapter extends RecyclerView.Adapter<CouponRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    /**
     * Private copy of the rows. Only addAll into this new list fills it, so the caller's list
     * object is never held.
     */
    private List<ItemCouponEntity> couponEntities = new ArrayList<>();
    /**
     * Asked for the type on every bind. Its getType result is dereferenced directly, so it must
     * not be null.
     */
    private CouponView couponView;

    public CouponRecycleViewAdapter(Context context, ArrayList<ItemCouponEntity> couponEntitieList, CouponView couponView) {
        this.context = context;
        this.couponView = couponView;
        couponEntities.addAll(couponEntitieList);
    }

    /**
     * Clears and refills the copy, then redraws every row; an empty argument leaves the view
     * empty.
     */
    public void updateData(ArrayList<ItemCouponEntity> updateCouponEntities) {
        couponEntities.clear();
        couponEntities.addAll(updateCouponEntities);
        this.notifyDataSetChanged();
    }


    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon, null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemCouponEntity itemCouponEntity = couponEntities.get(position);
        // Type "0" gives the red background, or its end variant when expired_status is "1", with
        // no status icon and red and black text. Types "1" and "2" share the grey background and
        // grey text and differ only in the icon. For any other type no branch runs, and the holder
        // keeps the style of the row it last showed.
        if (couponView.getType().equals("0")) {
            if (itemCouponEntity.getExpired_status().equals("1")) {
                holder.content_layout.setBackgroundResource(R.drawable.icon_coupon_red_end);
            } else {
                holder.content_layout.setBackgroundResource(R.drawable.icon_coupon_red);
            }
            // Hidden explicitly because a holder reused after the type changed may still show an
            // icon set by a type "1" or "2" bind.
            holder.icon_iv.setVisibility(View.GONE);
            setTextColorHint(holder);
        } else if (couponView.getType().equals("1")) {
            holder.icon_iv.setVisibility(View.VISIBLE);
            holder.icon_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_coupon_used));
            holder.content_layout.setBackgroundResource(R.drawable.icon_coupon_grey);
            setTextColorGrey(holder);
        } else if (couponView.getType().equals("2")) {
            holder.icon_iv.setVisibility(View.VISIBLE);
            holder.icon_iv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_coupon_expired));
            holder.content_layout.setBackgroundResource(R.drawable.icon_coupon_grey);
            setTextColorGrey(holder);
        }
        // The text fields are set for every type, after styling, so a recycled holder always gets
        // this row's values.
        holder.coupon_money_tv.setText(DoubleUtil.doubleNoDot(itemCouponEntity.getMoney()));
        // The threshold text is the minimum consumption money, formatted by
        // DoubleUtil.doubleNoDot, between a fixed prefix and suffix.
        holder.condition_money_tv.setText("满" + DoubleUtil.doubleNoDot(itemCouponEntity.getMin_consumption_money()) + "元可用");
        holder.introduction_tv.setText(itemCouponEntity.getName());
        // The validity range joins the begin and end times with a fixed separator, exactly as the
        // entity returns them.
        holder.time_tv.setText(itemCouponEntity.getCoupon_begin_time() + "至" + itemCouponEntity.getCoupon_end_time());
        holder.condition_other_tv.setText(itemCouponEntity.getInstructions_for_use());


    }


    /**
     * Paints all seven text views, the currency sign included, with text_coupon_grey.
     */
    private void setTextColorGrey(recycleViewHolder holder) {
        TextView textViews[] = {holder.rmb_tv, holder.coupon_money_tv, holder.condition_money_tv, holder.introduction_tv
                , holder.condition_other_tv, holder.time_tv, holder.time_hint_tv};

        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(ContextCompat.getColor(context, R.color.text_coupon_grey));
        }

    }

    /**
     * Counterpart of setTextColorGrey for the active style, with the currency sign and amount in
     * red and the other five views in text_coupon_black. It must cover every view that
     * setTextColorGrey touches, or a holder recycled from a grey row would keep grey text.
     */
    private void setTextColorHint(recycleViewHolder holder) {
        holder.rmb_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
        holder.coupon_money_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
        TextView textViews[] = {holder.condition_money_tv, holder.introduction_tv
                , holder.condition_other_tv, holder.time_tv, holder.time_hint_tv};

        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(ContextCompat.getColor(context, R.color.text_coupon_black));
        }
    }

    @Override
    public int getItemCount() {
        return couponEntities.size();
    }


    /**
     * Looks up the item_coupon child views once per holder, so binds don't repeat findViewById.
     */
    class recycleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content_layout;
        TextView rmb_tv;
        TextView coupon_money_tv;
        TextView condition_money_tv;
        TextView introduction_tv;
        TextView condition_other_tv;
        TextView time_tv;
        TextView time_hint_tv;
        ImageView icon_iv;

        public recycleViewHolder(View itemView) {
            super(itemView);
            content_layout = (LinearLayout) itemView.findViewById(R.id.content_layout);
            rmb_tv = (TextView) itemView.findViewById(R.id.rmb_tv);
            coupon_money_tv = (TextView) itemView.findViewById(R.id.coupon_money_tv);
            condition_money_tv = (TextView) itemView.findViewById(R.id.condition_money_tv);
            introduction_tv = (TextView) itemView.findViewById(R.id.introduction_tv);
            condition_other_tv = (TextView) itemView.findViewById(R.id.condition_other_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            time_hint_tv = (TextView) itemView.findViewById(R.id.time_hint_tv);
            icon_iv = (ImageView) itemView.findViewById(R.id.icon_iv);

        }

    }


}
