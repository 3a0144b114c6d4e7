/*
 * Shows order-menu rows, each with a title and an icon taken from two parallel arrays, and opens
 * the order list when a row is tapped. Any tap while no user is logged in opens the login screen
 * instead. Otherwise positions 0 to 3 each start MyOrderListActivity with a "checkTab" extra equal
 * to that position, and other positions start nothing. The row count comes from the title array
 * alone, so the icon array must be at least as long.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.MyOrderListActivity;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class FragmentOrdersRecycleViewAdapter extends RecyclerView.Adapter<FragmentOrdersRecycleViewAdapter.recycleViewHolder> {
    private Context context;
    private String[] category_list;
    /**
     * Drawable resource ids, matched to the titles by index.
     */
    private Integer[] img_Array;

    public FragmentOrdersRecycleViewAdapter(Context context, String[] title_list, Integer[] img_list) {
        this.context = context;
        this.category_list = title_list;
        this.img_Array = img_list;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated without a parent, so the row root's XML layout attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order_menu, null);
        recycleViewHolder vh = new recycleViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, final int position) {
        holder.title_tv.setText(category_list[position]);
        // The boxed resource id is unboxed here, so each entry must be a real, non-null drawable
        // id.
        holder.icon_iv.setImageResource(img_Array[position]);
    }

    @Override
    public int getItemCount() {
        // Only the titles set the count; an icon array shorter than the titles makes binding the
        // last rows throw ArrayIndexOutOfBoundsException.
        return this.category_list.length;
    }


    class recycleViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        TextView title_tv;
        ImageView icon_iv;
        public recycleViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            icon_iv = (ImageView)itemView.findViewById(R.id.icon_iv);
            // Each row's view is given its holder as click listener once, at creation.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The login check runs on every tap, before any tab is chosen, so every row is gated
            // the same way.
            if (!UserSharedPreferences.isLogin()) {
                IntentUtil.StartLoginActivity(context);
            } else {
                Bundle bundle = new Bundle();
                // the clicked position selects the tab opened in the order list
                switch (getLayoutPosition()) {
                    // Each case passes its own position as the tab index; for example, tapping the
                    // third row (position 2) starts the order list with checkTab = 2.
                    case 0:
                        bundle.putInt("checkTab",0);
                        IntentUtil.StartActivity(context, MyOrderListActivity.class,bundle);
                        break;
                    case 1:
                        bundle.putInt("checkTab",1);
                        IntentUtil.StartActivity(context, MyOrderListActivity.class,bundle);
                        break;
                    case 2:
                        bundle.putInt("checkTab",2);
                        IntentUtil.StartActivity(context, MyOrderListActivity.class,bundle);
                        break;
                    case 3:
                        bundle.putInt("checkTab",3);
                        IntentUtil.StartActivity(context, MyOrderListActivity.class,bundle);
                        break;

                }
            }
        }
    }
}
