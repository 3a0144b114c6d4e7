/*
 * Shows invited users as rows, each filling a name, an invite time and a status text from one
 * ItemInviteUserEntity. The adapter keeps the caller's ArrayList by reference, so the row count
 * and contents follow that list. The caller must notify the adapter after changing the list. Rows
 * have no click handling.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemInviteUserEntity;

import java.util.ArrayList;

public class InvitationUserRecycleViewAdapter extends RecyclerView.Adapter<InvitationUserRecycleViewAdapter.recycleViewHolder> {

    /**
     * Caller-owned list that is read on every bind and count and never copied here.
     */
    private ArrayList<ItemInviteUserEntity> invitationEntities;
    private Context context;

    public InvitationUserRecycleViewAdapter(Context context, ArrayList<ItemInviteUserEntity> invitationEntities) {
        this.context = context;
        this.invitationEntities = invitationEntities;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invited_user, null);
        recycleViewHolder holder = new recycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so get() stays in range
        // while the list only changes with a notification.
        ItemInviteUserEntity itemInvitationEntity = invitationEntities.get(position);

        // Every text is set on every bind, so a recycled row never keeps the previous user's
        // values.
        holder.name_tv.setText(itemInvitationEntity.getNick_name());
        holder.time_tv.setText(itemInvitationEntity.getInvite_time());
        holder.status_tv.setText(itemInvitationEntity.getStatusName());

    }

    @Override
    public int getItemCount() {
        return invitationEntities.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binds avoid repeated
     * findViewById calls.
     */
    class recycleViewHolder extends RecyclerView.ViewHolder {

        ImageView header_iv;
        TextView name_tv,time_tv,status_tv;

        public recycleViewHolder(View itemView) {
            super(itemView);

            header_iv = (ImageView) itemView.findViewById(R.id.header_iv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            time_tv = (TextView) itemView.findViewById(R.id.time_tv);
            status_tv = (TextView) itemView.findViewById(R.id.status_tv);
        }

    }
}
