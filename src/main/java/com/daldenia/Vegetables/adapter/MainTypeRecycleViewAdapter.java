/*
 * Shows categories as round images with titles and reports a tapped category back to a
 * MainActivityView. Each bind sizes the image to a square derived from the screen width, loads it
 * through Glide with GlideCircleTransform, and sets the title. The click listener is set once per
 * holder. At tap time it reads the category id from the shared list and passes it as a string to
 * OnclickCategory.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.main.ItemHomeCategoryEntity;
import com.daldenia.Vegetables.mvp.view.MainActivityView;
import com.daldenia.Vegetables.utils.ViewHelpUtil;
import com.daldenia.Vegetables.utils.glide.GlideCircleTransform;

import java.util.List;

public class MainTypeRecycleViewAdapter extends RecyclerView.Adapter<MainTypeRecycleViewAdapter.recycleViewHolder> {

    private List<ItemHomeCategoryEntity> categoryEntityList;
    private Context context;
    /**
     * Receives category clicks and must be non-null, because the listener calls it without a
     * check.
     */
    private MainActivityView mainActivityView;

    public MainTypeRecycleViewAdapter(Context context, MainActivityView mainActivityView, List<ItemHomeCategoryEntity> categoryEntityList) {
        this.context = context;
        this.categoryEntityList = categoryEntityList;
        this.mainActivityView = mainActivityView;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_type, null);
        recycleViewHolder holder = new recycleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemHomeCategoryEntity itemHomeCategoryEntity = categoryEntityList.get(position);

        // The square side is a fifth of the screen width minus 50, e.g. a screenWidth of 1080
        // gives 1080 / 5 - 50 = 166 for both width and height, with integer division dropping any
        // remainder.
        ViewHelpUtil.setViewLayoutParams(holder.circalImageView, VegetablesApplication.screenWidth / 5 - 50, VegetablesApplication.screenWidth / 5 - 50);
        // The bitmap passes through GlideCircleTransform before it reaches the view, and the size
        // set above applies to the view first.
        Glide.with(context).load(itemHomeCategoryEntity.getImg_url()).transform(new GlideCircleTransform(context)).into(holder.circalImageView);
        holder.title_tv.setText(itemHomeCategoryEntity.getTitle());
    }

    @Override
    public int getItemCount() {
        return categoryEntityList.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {

        ImageView circalImageView;
        TextView title_tv;

        public recycleViewHolder(View itemView) {
            super(itemView);

            circalImageView = (ImageView) itemView.findViewById(R.id.circalImageView);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the row is tapped, so the id belongs to the
                    // row as currently laid out. The id is converted with String.valueOf, e.g. 7
                    // becomes "7".
                    mainActivityView.OnclickCategory(String.valueOf(categoryEntityList.get(getLayoutPosition()).getId()));
                }
            });
        }

    }
}
