/*
 * Lists child goods categories as rows of a title and a radio button, whose check state comes only
 * from each entity's isCheck flag. The adapter holds the caller's list itself. The caller changes
 * the flags in place and then calls updateState to redraw. A row click is only forwarded as a
 * position to the registered RecycleItemOnclickListener, which decides what becomes checked.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.main.ItemGoodsChildCategoryEntity;
import com.daldenia.Vegetables.utils.recycleView.RecycleItemOnclickListener;

import java.util.List;

public class DialogTypeRecycleViewAdapter extends RecyclerView.Adapter<DialogTypeRecycleViewAdapter.recycleViewHolder> {

    private Context context;

    private List<ItemGoodsChildCategoryEntity> typeEntityList;
    private RecycleItemOnclickListener recycleItemOnclickListener;

    public DialogTypeRecycleViewAdapter(Context context, List<ItemGoodsChildCategoryEntity> typeEntityList) {
        this.context = context;
        this.typeEntityList = typeEntityList;
    }

    /**
     * Redraws all rows from the shared list. It is needed after the caller flips isCheck flags,
     * since the adapter is not told of those changes otherwise.
     */
    public void updateState() {
        this.notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_goods_type, null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemGoodsChildCategoryEntity itemGoodsChildCategoryEntity = typeEntityList.get(position);
        holder.title_tv.setText(itemGoodsChildCategoryEntity.getChild_category_title());
        // Both branches set the button, so a recycled row never keeps the previous row's checked
        // state.
        if (itemGoodsChildCategoryEntity.isCheck()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return typeEntityList.size();
    }


    class recycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RadioButton radioButton;
        TextView title_tv;

        public recycleViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio_bt);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            // The whole row receives the click, not just the radio button.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition gives the position at click time. There is no null check here, so
            // setOnItemClickListener must be called before any row can be clicked.
            recycleItemOnclickListener.onItemClickListener(getLayoutPosition());
        }
    }

    public void setOnItemClickListener(RecycleItemOnclickListener recycleItemOnclickListener) {
        this.recycleItemOnclickListener = recycleItemOnclickListener;
    }
}
