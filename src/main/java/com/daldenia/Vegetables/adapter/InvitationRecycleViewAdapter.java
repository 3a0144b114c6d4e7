/*
 * Lays out invitation reward tiers as cells and always reports at least three of them. When fewer
 * than three entries exist, the missing cells are bound as invisible placeholders of the same
 * size, so the real cells keep their place. Each real cell shows a name, usage instructions, an
 * amount formatted by DoubleUtil.doubleNoDot and a people count. The first cell also shows the
 * zero label and insets its top and bottom lines. Cell sizes come from the screen width: a third
 * of it wide and a fifth of it high, with the price area a sixth of it wide.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.my.ItemInvitationEntity;
import com.daldenia.Vegetables.utils.DoubleUtil;
import com.daldenia.Vegetables.utils.ViewHelpUtil;

import java.util.ArrayList;

public class InvitationRecycleViewAdapter extends RecyclerView.Adapter<InvitationRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    /**
     * A reference to the caller's list; the adapter has no method to replace it.
     */
    private ArrayList<ItemInvitationEntity> invitationEntities;


    public InvitationRecycleViewAdapter(Context context, ArrayList<ItemInvitationEntity> invitationEntities) {
        this.context = context;
        this.invitationEntities = invitationEntities;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated without a parent, so the row root's XML layout attributes are not applied; cell
        // sizes are set in code in onBindViewHolder instead.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invitation, null);
        recycleViewHolder vh = new recycleViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, final int position) {
        // fewer than three entries: the remaining slots are kept as invisible placeholders
        if (invitationEntities.size() < 3 && (position + 1) > invitationEntities.size()) {
            // For example, with one entry getItemCount returns 3, and positions 1 and 2 satisfy
            // position + 1 > 1, so they become placeholders sized like a real cell.
            ViewHelpUtil.setViewLayoutParams(holder.reward_detail_rl, VegetablesApplication.screenWidth / 3, VegetablesApplication.screenWidth / 5);
            // INVISIBLE keeps the cell's space while hiding it, but the zero label is made GONE,
            // so it takes no room.
            holder.reward_detail_rl.setVisibility(View.INVISIBLE);
            holder.count_tv.setVisibility(View.INVISIBLE);
            holder.zero_tv.setVisibility(View.GONE);
            holder.vertical_line.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is restored on every real bind, because a recycled holder may last have
            // been a placeholder.
            holder.reward_detail_rl.setVisibility(View.VISIBLE);
            holder.count_tv.setVisibility(View.VISIBLE);
            holder.vertical_line.setVisibility(View.VISIBLE);
            // Reached only when position is less than the list size, so get never goes out of
            // range.
            ItemInvitationEntity itemInvitationEntity = invitationEntities.get(position);
            // Only the first cell shows the zero label and moves its top and bottom lines 20 px in
            // from the left; the other cells put them back at the edge, as a holder may have been
            // bound at position 0 before.
            if (position == 0) {
                holder.zero_tv.setVisibility(View.VISIBLE);
                // The cast requires the parent layout of the line views to give them margin layout
                // params.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.top_line_view.getLayoutParams();
                layoutParams.leftMargin = 20;
                holder.top_line_view.setLayoutParams(layoutParams);
                ViewGroup.MarginLayoutParams bottomlayoutParams = (ViewGroup.MarginLayoutParams) holder.bottom_line_view.getLayoutParams();
                bottomlayoutParams.leftMargin = 20;
                holder.bottom_line_view.setLayoutParams(bottomlayoutParams);
            } else {
                holder.zero_tv.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.top_line_view.getLayoutParams();
                layoutParams.leftMargin = 0;
                holder.top_line_view.setLayoutParams(layoutParams);
                ViewGroup.MarginLayoutParams bottomlayoutParams = (ViewGroup.MarginLayoutParams) holder.bottom_line_view.getLayoutParams();
                bottomlayoutParams.leftMargin = 0;
                holder.bottom_line_view.setLayoutParams(bottomlayoutParams);
            }
            // For example, a screen 1080 px wide gives a cell of 360 px by 216 px, and the price
            // area below gets a width of 180 px.
            ViewHelpUtil.setViewLayoutParams(holder.reward_detail_rl, VegetablesApplication.screenWidth / 3, VegetablesApplication.screenWidth / 5);
            ViewHelpUtil.setViewLayoutParams(holder.price_ly, VegetablesApplication.screenWidth / 6, 0);
            holder.name_tv.setText(itemInvitationEntity.getName());
            holder.instructions_for_use_tv.setText(itemInvitationEntity.getInstructions_for_use());
            holder.price_tv.setText(DoubleUtil.doubleNoDot(itemInvitationEntity.getMoney()));
            // The people count is shown with a fixed suffix.
            holder.count_tv.setText(itemInvitationEntity.getPeople_count() + "位");
        }
    }

    @Override
    public int getItemCount() {
        // Never below three: 0 entries give three placeholders, and 5 entries give five real
        // cells.
        return invitationEntities.size() >= 3 ? invitationEntities.size() : 3;
    }



    class recycleViewHolder extends RecyclerView.ViewHolder {
        TextView zero_tv;
        TextView name_tv;
        TextView instructions_for_use_tv;
        TextView price_tv;
        TextView count_tv;
        View top_line_view;
        View bottom_line_view;
        View vertical_line;
        RelativeLayout reward_detail_rl;
        LinearLayout price_ly;


        public recycleViewHolder(View itemView) {
            super(itemView);
            reward_detail_rl = (RelativeLayout) itemView.findViewById(R.id.reward_detail_rl);
            top_line_view = itemView.findViewById(R.id.top_line_view);
            bottom_line_view = itemView.findViewById(R.id.bottom_line_view);
            vertical_line = itemView.findViewById(R.id.vertical_line);
            zero_tv = (TextView) itemView.findViewById(R.id.zero_tv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            instructions_for_use_tv = (TextView) itemView.findViewById(R.id.instructions_for_use_tv);
            price_tv = (TextView) itemView.findViewById(R.id.price_tv);
            count_tv = (TextView) itemView.findViewById(R.id.count_tv);
            price_ly = (LinearLayout) itemView.findViewById(R.id.price_ly);
        }
    }
}
