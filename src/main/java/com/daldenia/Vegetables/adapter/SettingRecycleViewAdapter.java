/*
 * Builds the settings menu from two parallel arrays, one of titles and one of icon resource ids,
 * binding entry n of each to row n. Taps are routed by row position. Rows 0, 1 and 2 open the
 * personal profile, change password and about screens through IntentUtil, and any other row does
 * nothing.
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
import com.daldenia.Vegetables.activity.AboutAppActivity;
import com.daldenia.Vegetables.activity.ModifyPwdActivity;
import com.daldenia.Vegetables.activity.PersonalProfileActivity;
import com.daldenia.Vegetables.utils.IntentUtil;

/**
 * 设置列表的适配器
 */
public class SettingRecycleViewAdapter extends RecyclerView.Adapter<SettingRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    //标题数组
    private String[] category_list;
    //小图标数组
    private Integer[] img_Array;

    //构造方法
    public SettingRecycleViewAdapter(Context context, String[] title_list, Integer[] img_Array) {

        this.context = context;
        this.category_list = title_list;
        // img_Array must have at least as many entries as title_list, because the row count comes
        // from the titles alone.
        this.img_Array = img_Array;
    }


    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_my_menu, null);

        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {

        holder.title_tv.setText(category_list[position]);
        holder.icon_iv.setImageResource(img_Array[position]);

    }

    //数量
    @Override
    public int getItemCount() {
        // Only the titles decide the count, so an empty title array gives no rows and no taps.
        return category_list.length;
    }


    class recycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title_tv;
        ImageView icon_iv;

        public recycleViewHolder(View itemView) {
            super(itemView);
            // 保存实例
           title_tv = (TextView) itemView.findViewById(R.id.title_tv);
           icon_iv = (ImageView) itemView.findViewById(R.id.icon_iv);

            //添加点击事件
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // This is the row's layout position at tap time. It matches the order of the two
            // arrays, so cases 0 to 2 correspond to the first three titles.
            switch (getLayoutPosition()) {
                case 0:
                    IntentUtil.StartActivity(context, PersonalProfileActivity.class);
                    break;

                case 1:
                    IntentUtil.StartActivity(context, ModifyPwdActivity.class);
                    break;

                case 2:
                    IntentUtil.StartActivity(context, AboutAppActivity.class);
                    break;

            }
        }
    }
}
