/*
 * Lists payment methods, each with an icon, a title and a check mark shown only for entries whose
 * isCheck is true. The adapter never changes the selection itself: a row tap passes the row
 * position to PayMethodView. Whoever updates the entities' check flags must then call updateState
 * to redraw the rows.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.PayMethodEntity;
import com.daldenia.Vegetables.mvp.view.PayMethodView;

import java.util.List;

public class PayMethodRecycleViewAdapter extends RecyclerView.Adapter<PayMethodRecycleViewAdapter.recycleViewHolder>{
    private Context context;
    /**
     * The same list object the caller passed in; check flags changed on its entities appear at the
     * next rebind.
     */
    private List<PayMethodEntity> payMethodEntityList;
    private  PayMethodView payMethodView;
    public PayMethodRecycleViewAdapter(Context context,List<PayMethodEntity> payMethodEntityList,  PayMethodView payMethodView) {
        this.context=context;
        this.payMethodEntityList=payMethodEntityList;
        this.payMethodView=payMethodView;
    }

    //刷新item选中状态
    public void updateState() {
        // Rebinds every row so each check mark is worked out again from isCheck; nothing else in
        // the adapter refreshes the rows after a flag changes.
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_pay_method,parent,false);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {
        PayMethodEntity payMethodEntity=payMethodEntityList.get(position);
        holder.img.setImageResource(payMethodEntity.getImg());
        holder.titleTv.setText(payMethodEntity.getTitle());
        // Both branches set the visibility, so a recycled row never keeps the check mark of the
        // method it showed before.
        if(payMethodEntity.isCheck()){
            holder.check_img.setVisibility(View.VISIBLE);
        }else{
            holder.check_img.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return payMethodEntityList.size();
    }
    class recycleViewHolder extends RecyclerView.ViewHolder{
        TextView titleTv;
        ImageView img,check_img;
        RelativeLayout content_rl;
        public recycleViewHolder(View itemView) {
            super(itemView);
            content_rl= (RelativeLayout) itemView.findViewById(R.id.content_rl);
            titleTv=(TextView)itemView.findViewById(R.id.title_tv);
            img=(ImageView)itemView.findViewById(R.id.img);
            check_img=(ImageView)itemView.findViewById(R.id.check_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at tap time, so it gives the position the row
                    // shows now.
                    payMethodView.onItemClickListener(getLayoutPosition());
                }
            });

        }
    }
}
