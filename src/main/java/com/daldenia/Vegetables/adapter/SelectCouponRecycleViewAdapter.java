/*
 * Lists the coupons for an order, each row showing the amount, minimum spend, name, validity dates
 * and usage notes. The SelectCouponView's type string decides the look. Type "0" shows a red
 * coupon with a radio button that reflects each entity's isSelect flag. Type "1" shows a grey
 * coupon with no button. The adapter keeps its own copy of the coupons, replaced by updateData. A
 * row tap reports its position through onItemSelect only in type "0", and the radio state always
 * comes from the data rather than from the tap.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemOrderCouponEntity;
import com.daldenia.Vegetables.mvp.view.SelectCouponView;
import com.daldenia.Vegetables.utils.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponRecycleViewAdapter extends RecyclerView.Adapter<SelectCouponRecycleViewAdapter.recycleViewHolder> {
    /**
     * This is an owned list filled by copying, so the caller can change the lists it passed to the
     * constructor or to updateData without affecting the rows.
     */
    private List<ItemOrderCouponEntity> couponEntities = new ArrayList<>();
    private Context context;
    private SelectCouponView couponView;

    //构造方法
    public SelectCouponRecycleViewAdapter(Context context, ArrayList<ItemOrderCouponEntity> couponEntitieList, SelectCouponView couponView) {
        this.context = context;
        this.couponView = couponView;
        couponEntities.addAll(couponEntitieList);

    }

    //更新数据
    public void updateData(ArrayList<ItemOrderCouponEntity> updateCouponEntities) {

        couponEntities.clear();
        couponEntities.addAll(updateCouponEntities);
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_coupon, null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemOrderCouponEntity itemCouponEntity = couponEntities.get(position);

        // Both branches set the button visibility, background and text colours because a recycled
        // holder keeps the previous row's values. Any type other than "0" or "1" changes none of
        // them.
        if (couponView.getType().equals("0")) {
            holder.select_btn.setVisibility(View.VISIBLE);

            holder.content_layout.setBackgroundResource(R.drawable.icon_coupon_red);

            // The checked state mirrors isSelect on every bind, so after a notify the selection on
            // screen follows the data rather than past taps.
            if (itemCouponEntity.isSelect()) {
                holder.select_btn.setChecked(true);
            } else {
                holder.select_btn.setChecked(false);
            }

            setTextColorHint(holder);

        } else if (couponView.getType().equals("1")) {
            holder.select_btn.setVisibility(View.GONE);

            holder.content_layout.setBackgroundResource(R.drawable.icon_coupon_grey);

            setTextColorGrey(holder);
        }

        holder.coupon_money_tv.setText(DoubleUtil.doubleNoDot(itemCouponEntity.getMoney()));
        // The condition text is 满, then the minimum spend from doubleNoDot, then 元可用. The amount
        // on the line above uses the same helper.
        holder.condition_money_tv.setText("满" + DoubleUtil.doubleNoDot(itemCouponEntity.getMin_consumption_money()) + "元可用");
        holder.introduction_tv.setText(itemCouponEntity.getName());
        // Validity is shown as the entity's begin and end times joined by 至.
        holder.time_tv.setText(itemCouponEntity.getCoupon_begin_time() + "至" + itemCouponEntity.getCoupon_end_time());
        holder.condition_other_tv.setText(itemCouponEntity.getInstructions_for_use());

    }

    /**
     * Greys all seven text views, including rmb_tv and coupon_money_tv, which the other style
     * colours red.
     */
    private void setTextColorGrey(recycleViewHolder holder) {

        TextView[] textViews = {holder.rmb_tv, holder.coupon_money_tv, holder.condition_money_tv,
                holder.introduction_tv, holder.condition_other_tv, holder.time_tv, holder.time_hint_tv};

        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(ContextCompat.getColor(context, R.color.text_coupon_grey));
        }
    }

    /**
     * The currency sign and amount turn red and the other five text views take the black coupon
     * colour. Together these cover the same seven views as setTextColorGrey, so switching styles
     * leaves no colour unset.
     */
    private void setTextColorHint(recycleViewHolder holder) {

        holder.rmb_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
        holder.coupon_money_tv.setTextColor(ContextCompat.getColor(context, R.color.red));
        TextView[] textViews = {holder.condition_money_tv,
                holder.introduction_tv, holder.condition_other_tv, holder.time_tv, holder.time_hint_tv};

        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(ContextCompat.getColor(context, R.color.text_coupon_black));
        }
    }

    //数量
    @Override
    public int getItemCount() {
        return couponEntities.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content_layout;

        TextView rmb_tv;

        TextView coupon_money_tv;

        TextView condition_money_tv;

        TextView introduction_tv;

        TextView condition_other_tv;

        TextView time_tv;

        TextView time_hint_tv;

        RadioButton select_btn;


        public recycleViewHolder(View itemView) {
            super(itemView);

            //保存实例
            content_layout = (LinearLayout) itemView.findViewById(R.id.content_layout);
            rmb_tv = (TextView) itemView.findViewById(R.id.rmb_tv);
            coupon_money_tv = (TextView) itemView.findViewById(R.id.coupon_money_tv);
            condition_money_tv = (TextView) itemView.findViewById(R.id.condition_money_tv);
            introduction_tv = (TextView) itemView.findViewById(R.id.introduction_tv);
            condition_other_tv = (TextView) itemView.findViewById(R.id.condition_other_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            time_hint_tv = (TextView) itemView.findViewById(R.id.time_hint_tv);
            select_btn = (RadioButton) itemView.findViewById(R.id.select_btn);


            //添加点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The type is checked at tap time, so taps in the grey style are ignored even
                    // though every row has the listener attached.
                    if (couponView.getType().equals("0")) {
                        couponView.onItemSelect(getLayoutPosition());
                    }
                }
            });

        }
    }
}
