/*
 * Builds one evaluation row per ordered good, with a picture, a star rating and a comment box.
 * Every change goes back to EvaluateSubmitView.updateSubmitEntity as rating progress, comment text
 * and row position. Both the rating listener and the text watcher send the pair that is current at
 * that moment, so the view always gets the latest rating and text together, whichever one changed.
 * Listeners are rebuilt on each bind and capture that bind's position. The item list is the
 * caller's own.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemOrdersGoodListEntity;
import com.daldenia.Vegetables.mvp.view.EvaluateSubmitView;
import com.daldenia.Vegetables.widget.ClearableEditText;

import java.util.List;

public class EvaluateGoodsRecycleViewAdapter extends RecyclerView.Adapter<EvaluateGoodsRecycleViewAdapter.recycleViewHolder> {
    private Context context;
    private EvaluateSubmitView evaluateSubmitView;

    /**
     * The caller's list, not a copy; the row count and pictures follow it.
     */
    private List<ItemOrdersGoodListEntity> article_list;


    public EvaluateGoodsRecycleViewAdapter(Context context, List<ItemOrdersGoodListEntity> article_list, EvaluateSubmitView evaluateSubmitView) {
        this.context = context;
        this.article_list = article_list;
        this.evaluateSubmitView = evaluateSubmitView;
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_goods, null);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        ItemOrdersGoodListEntity itemOrdersGoodListEntity = article_list.get(position);
        // Glide loads the good's image URL into the row's picture, replacing whatever image the
        // recycled row showed.
        Glide.with(context).load(itemOrdersGoodListEntity.getImg_url()).into(holder.imageView);
        // The watcher captures the text in onTextChanged. It then reports that text together with
        // the current rating once the edit completes. It replaces the one of the holder's earlier
        // bind, so only the row now shown is reported.
        TextWatcher textWatcher = new TextWatcher() {
            // Latest text seen by onTextChanged; it stays empty until the first edit.
            String content = "";
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                content = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                evaluateSubmitView.updateSubmitEntity(holder.ratingbar.getProgress(), content, position);
            }
        };
        holder.content_et.removeTextChangedListener(holder.textWatcher);
        holder.textWatcher = textWatcher;
        holder.content_et.addTextChangedListener(textWatcher);

        // setOnRatingBarChangeListener replaces the earlier listener, so, unlike the text watcher,
        // nothing needs removing first.
        holder.ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Progress 5 down to 1 maps to five fixed labels; any other progress leaves the
                // label as it was.
                if (ratingBar.getProgress() == 5) {
                    holder.evaluate_hint_tv.setText("非常好");
                } else if (ratingBar.getProgress() == 4) {
                    holder.evaluate_hint_tv.setText("好");
                } else if (ratingBar.getProgress() == 3) {
                    holder.evaluate_hint_tv.setText("一般");
                } else if (ratingBar.getProgress() == 2) {
                    holder.evaluate_hint_tv.setText("差");
                } else if (ratingBar.getProgress() == 1) {
                    holder.evaluate_hint_tv.setText("非常差");
                }
                // Sends the edit box's current text, so a rating change after typing carries that
                // text along. For example, rating 4 after typing "fresh" reports (4, "fresh",
                // position).
                evaluateSubmitView.updateSubmitEntity(ratingBar.getProgress(), holder.content_et.getText().toString(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return article_list.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        RatingBar ratingbar;
        TextView evaluate_hint_tv;
        ClearableEditText content_et;
        /**
         * The watcher attached on the last bind, kept so the next bind can detach it; it is null
         * before the first bind.
         */
        TextWatcher textWatcher;

        public recycleViewHolder(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            ratingbar = (RatingBar) itemView.findViewById(R.id.ratingbar);
            evaluate_hint_tv = (TextView) itemView.findViewById(R.id.evaluate_hint_tv);
            content_et = (ClearableEditText) itemView.findViewById(R.id.content_et);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }


}
