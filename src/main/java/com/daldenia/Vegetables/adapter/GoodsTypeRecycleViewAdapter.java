/*
 * Shows goods child categories as a column of selectable rows. The entry whose check flag is set
 * is drawn in red on white with a green line drawable on its left, and the others are drawn in the
 * default colours. A tap does not change any state here; it only reports the position to
 * FragmentGoodsView.onCheckCategoryListener. updateState rebuilds the adapter's list from that
 * view's getChildCategoryList, so the highlighted row follows the check flags that list holds when
 * updateState runs.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.main.ItemGoodsChildCategoryEntity;
import com.daldenia.Vegetables.mvp.view.FragmentGoodsView;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeRecycleViewAdapter extends RecyclerView.Adapter<GoodsTypeRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    private List<ItemGoodsChildCategoryEntity> category_list;
    private FragmentGoodsView fragmentGoodsView;
    /**
     * One drawable, loaded once in the constructor and shared by every checked row.
     */
    private Drawable drawableF;

    public GoodsTypeRecycleViewAdapter(Context context, List<ItemGoodsChildCategoryEntity> categoryEntities, FragmentGoodsView fragmentGoodsView) {
        this.context = context;
        this.category_list = categoryEntities;
        this.fragmentGoodsView = fragmentGoodsView;
        drawableF = context.getResources().getDrawable(R.drawable.goods_type_green_line);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set here
        // to its minimum size; without them the line would not appear.
        drawableF.setBounds(0, 0, drawableF.getMinimumWidth(), drawableF.getMinimumHeight());
    }

    public void updateState() {
        // A new list is built and filled from the view, so from here on the adapter no longer
        // shares the list passed to the constructor.
        this.category_list = new ArrayList<>();
        this.category_list.addAll(fragmentGoodsView.getChildCategoryList());
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The parent is passed with attachToRoot false so the item's XML layout params are
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_type, parent, false);
        recycleViewHolder vh = new recycleViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, final int position) {
        ItemGoodsChildCategoryEntity itemCategoryEntity = category_list.get(position);
        holder.type_tv.setText(itemCategoryEntity.getChild_category_title());
        // Both branches set the text colour, background and left drawable, so a recycled row never
        // keeps the highlight of the row it showed before.
        if (itemCategoryEntity.isCheck()) {
            holder.type_tv.setTextColor(context.getResources().getColor(R.color.red));
            holder.type_tv.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.type_tv.setCompoundDrawables(drawableF, null, null, null);
        } else {
            holder.type_tv.setBackgroundColor(context.getResources().getColor(R.color.background));
            holder.type_tv.setTextColor(context.getResources().getColor(R.color.text_color_black));
            holder.type_tv.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public int getItemCount() {
        return this.category_list.size();
    }


    class recycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView type_tv;

        public recycleViewHolder(View itemView) {
            super(itemView);
            type_tv = (TextView) itemView.findViewById(R.id.type_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the position goes back to the view; redrawing the highlight depends on
            // updateState being called afterwards.
            fragmentGoodsView.onCheckCategoryListener(getLayoutPosition());
        }
    }
}
