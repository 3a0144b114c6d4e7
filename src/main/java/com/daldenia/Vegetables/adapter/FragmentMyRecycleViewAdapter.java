/*
 * Shows a fixed array of menu titles as a list, one text row per string, and turns a tap on a row
 * into navigation chosen only by the row's position. The adapter binds titles, and the inner
 * holder both finds the row's text view and handles its clicks. Positions 0, 2, 4 and 5 first
 * check the stored login state and open the login screen when no user is logged in; positions 1
 * and 3 open their screens directly. Taps on rows past position 5 do nothing, so the title array's
 * order must match the switch in the click handler.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.HelpActivity;
import com.daldenia.Vegetables.activity.MessageActivity;
import com.daldenia.Vegetables.activity.MyAddressActivity;
import com.daldenia.Vegetables.activity.MyFeedBackActivity;
import com.daldenia.Vegetables.activity.ServiceActivity;
import com.daldenia.Vegetables.activity.SettingActivity;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class FragmentMyRecycleViewAdapter extends RecyclerView.Adapter<FragmentMyRecycleViewAdapter.recycleViewHolder> {
    private Context context;
    /**
     * Titles in display order; the array length is the row count, and each index must line up with
     * its case in the click switch below.
     */
    private String[] category_list;

    public FragmentMyRecycleViewAdapter(Context context, String[] category_list) {
        this.context = context;
        this.category_list = category_list;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with no parent, so the layout attributes on the item's root element in XML are
        // not applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_my_menu, null);
        recycleViewHolder vh = new recycleViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, final int position) {
        // The adapter position indexes straight into the title array, which getItemCount keeps in
        // range.
        holder.title_tv.setText(category_list[position]);
    }

    @Override
    public int getItemCount() {
        return this.category_list.length;
    }


    /**
     * A non-static inner class, so the holder can use the adapter's context when starting
     * activities.
     */
    class recycleViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener {
        TextView title_tv;

        public recycleViewHolder(View itemView) {
            super(itemView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            // The holder registers itself as the listener once, when the row is inflated, so
            // rebinding a recycled row adds no further listeners.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row's position in the current layout picks the destination; a position with no
            // case falls through with no action.
            switch (getLayoutPosition()) {
                case 0:
                    if (!UserSharedPreferences.isLogin()) {
                        IntentUtil.StartLoginActivity(context);
                    }else {
                        Bundle bundle = new Bundle();
                        // The bundle carries the extra "from" with the value "FragmentMy" to the
                        // address screen; the other destinations get no extras.
                        bundle.putString("from","FragmentMy");
                        IntentUtil.StartActivity(context, MyAddressActivity.class,bundle);
                    }
                    break;
                case 1:
                    IntentUtil.StartActivity(context, ServiceActivity.class);
                    break;
                case 2:
                    if (!UserSharedPreferences.isLogin()) {
                        IntentUtil.StartLoginActivity(context);
                    }else {
                        IntentUtil.StartActivity(context,MessageActivity.class);
                    }
                    break;
                case 3:
                    IntentUtil.StartActivity(context,HelpActivity.class);
                    break;
                case 4:
                    if (!UserSharedPreferences.isLogin()) {
                        IntentUtil.StartLoginActivity(context);
                    }else {
                        IntentUtil.StartActivity(context, MyFeedBackActivity.class);
                    }
                    break;
                case 5:
                    if (!UserSharedPreferences.isLogin()) {
                        IntentUtil.StartLoginActivity(context);
                    }else {
                        IntentUtil.StartActivity(context, SettingActivity.class);
                    }
                    break;
            }
        }
    }
}
