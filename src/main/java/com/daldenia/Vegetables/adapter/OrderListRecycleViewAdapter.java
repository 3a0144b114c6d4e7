/*
 * Shows the user's orders. Each row fills in the order number, status name, time and amount, nests
 * a goods list built by OrderListGoodsRecycleViewAdapter, and sets up to three action buttons from
 * the order's status string. In the holder's onClick, the same status string decides which
 * MyOrderListView callback or screen each button opens, so the labels set in onBindViewHolder and
 * the branches in onClick must stay in step. Taps on a row and on a goods line both go to goPay
 * with the row position. The list is the caller's own instance, which updateState changes in
 * place.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.EvaluateSubmitActivity;
import com.daldenia.Vegetables.activity.OrderDetailActivity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.mvp.view.MyOrderListView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.utils.recycleView.RecycleItemOnclickListener;

import java.util.List;

public class OrderListRecycleViewAdapter extends RecyclerView.Adapter<OrderListRecycleViewAdapter.recycleViewHolder>{

    private Context context;
    /**
     * Held by reference, not copied, so updateState clears and refills the caller's list too.
     */
    private List<ItemordersListEntity> orders_List;
    private boolean isFresh;
    private  MyOrderListView myOrderListView;

    public OrderListRecycleViewAdapter(Context context, List<ItemordersListEntity> orders_List, MyOrderListView myOrderListView) {
        this.context=context;
        this.orders_List=orders_List;
        this.myOrderListView=myOrderListView;
    }
    //刷新状态
    public void updateState(List<ItemordersListEntity> new_orders_List) {
        // Clearing first means new_orders_List must be a different list object; passing this same
        // list would empty it before addAll copies anything back.
        orders_List.clear();
        orders_List.addAll(new_orders_List);
        isFresh=true;
        // Rebinds every row, which builds a new nested goods adapter and resets the buttons for
        // each row.
        notifyDataSetChanged();

    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_myorder,parent,false);
        return new recycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, final int position) {
        // Every status test below calls equals on the value getStatus returns, so the status must
        // be non-null or binding throws NullPointerException instead of reaching the default
        // branch.
        ItemordersListEntity itemordersListEntity=orders_List.get(position);

        holder.order_no_tv.setText("单号:"+itemordersListEntity.getOrder_no());
        holder.status_tv.setText(itemordersListEntity.getStatus_name());
        holder.make_time_tv.setText(itemordersListEntity.getAdd_time());
        holder.order_money_tv.setText(context.getResources().getString(R.string.str_rmb)+itemordersListEntity.getReal_amount());

        //订单商品列表
        OrderListGoodsRecycleViewAdapter orderListGoodsRecycleViewAdapter=new OrderListGoodsRecycleViewAdapter(context,itemordersListEntity.getOrders_good_List());
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        holder.recycleview.setLayoutManager(linearLayoutManager);
        holder.recycleview.setAdapter(orderListGoodsRecycleViewAdapter);
        orderListGoodsRecycleViewAdapter.setOnclickListener(new RecycleItemOnclickListener() {
            @Override
            public void onItemClickListener(int pt) {
                // Passes the row position captured at bind time rather than pt, so a tap on any
                // goods line reports the whole order to goPay.
                myOrderListView.goPay(position);
            }

            @Override
            public void deleteItemClickListener(int position) {

            }
        });

        //根据状态描述改变显示的的按钮
        if(itemordersListEntity.getStatus().equals("0")){
            holder.one_operation_tv.setText("付款");
            holder.two_operation_tv.setText("取消订单");
            // num counts buttons from the first slot setOperationVisibility uses; for status "0"
            // that slot is one_operation_tv, so 2 shows 付款 and 取消订单.
            setOperationVisibility(itemordersListEntity,holder,2);

        }else if(itemordersListEntity.getStatus().equals("-1")){
            holder.two_operation_tv.setText("删除订单");
            setOperationVisibility(itemordersListEntity,holder,1);

        }else if(itemordersListEntity.getStatus().equals("2")){
            holder.two_operation_tv.setText("取消退款");
            setOperationVisibility(itemordersListEntity,holder,1);

        }else if(itemordersListEntity.getStatus().equals("4")){
            holder.two_operation_tv.setText("删除订单");
            setOperationVisibility(itemordersListEntity,holder,1);

        }else if(itemordersListEntity.getStatus().equals("5")){
            holder.two_operation_tv.setText("查看订单");
            setOperationVisibility(itemordersListEntity,holder,1);

        }else if(itemordersListEntity.getStatus().equals("6")){
            holder.two_operation_tv.setText("去评价");
            holder.three_operation_tv.setText("删除订单");
            // For status "6" the slots start at two_operation_tv, so 2 shows 去评价 and 删除订单 while
            // one_operation_tv stays hidden.
            setOperationVisibility(itemordersListEntity,holder,2);
        }else{
            holder.two_operation_tv.setText("查看订单");
            setOperationVisibility(itemordersListEntity,holder,1);
        }

    }

    @Override
    public int getItemCount() {
        return orders_List.size();
    }


    /**
     * 设置显示orderListItem item操作
     * @param itemordersListEntity
     * @param recycleViewholder
     * @param num 要显示的个数
     */
    private void setOperationVisibility(ItemordersListEntity itemordersListEntity, recycleViewHolder recycleViewholder,int num) {
        // Buttons are chosen by their index in this array; only status "0" includes
        // one_operation_tv, so for every other status the first button stays hidden.
        TextView text_views[];
        if(itemordersListEntity.getStatus().equals("0")){
             text_views=new TextView[]{recycleViewholder.one_operation_tv,recycleViewholder.two_operation_tv,recycleViewholder.three_operation_tv};
        }else{
             text_views=new TextView[]{recycleViewholder.two_operation_tv,recycleViewholder.three_operation_tv};
        }
        // All three are hidden first so a recycled row never keeps buttons from the order it
        // showed before.
        recycleViewholder.one_operation_tv.setVisibility(View.GONE);
        recycleViewholder.two_operation_tv.setVisibility(View.GONE);
        recycleViewholder.three_operation_tv.setVisibility(View.GONE);
        // Example: status "-1" with num 1 gives [two, three]; i=0 shows two_operation_tv and i=1
        // hides three_operation_tv. A num larger than the array shows every entry.
        for (int i=0;i<text_views.length;i++){
            if(i<num){
                text_views[i].setVisibility(View.VISIBLE);
            }else{
                text_views[i].setVisibility(View.GONE);
            }

        }
    }

    /**
     * Looks up all row views once and wires the clicks; both listeners read the row's current
     * layout position when tapped instead of a position stored at bind time.
     */
    class recycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView order_no_tv,status_tv,make_time_tv,order_money_tv;
        //订单操作按钮
        TextView one_operation_tv,two_operation_tv,three_operation_tv;

        RecyclerView recycleview;



        public recycleViewHolder(View itemView) {
            super(itemView);
            one_operation_tv= (TextView) itemView.findViewById(R.id.one_operation_tv);
            two_operation_tv= (TextView) itemView.findViewById(R.id.two_operation_tv);
            three_operation_tv= (TextView) itemView.findViewById(R.id.three_operation_tv);

            status_tv= (TextView) itemView.findViewById(R.id.status_tv);
            order_no_tv= (TextView) itemView.findViewById(R.id.order_no_tv);
            make_time_tv= (TextView) itemView.findViewById(R.id.make_time_tv);
            order_money_tv= (TextView) itemView.findViewById(R.id.order_money_tv);

            recycleview= (RecyclerView) itemView.findViewById(R.id.recycleview);
            //分割线只添加一次，避免复用时重复叠加
            recycleview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));

            //点击item
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                // A tap on the row itself uses the same goPay callback as a tap on a goods line.
                myOrderListView.goPay(getLayoutPosition());


                }
            });
            //点击操作按钮
            one_operation_tv.setOnClickListener(this);
            two_operation_tv.setOnClickListener(this);
            three_operation_tv.setOnClickListener(this);
        }




        @Override
        public void onClick(View view) {
            // Reads the entity when the tap happens, so the action matches the order this row
            // shows now.
            ItemordersListEntity itemordersListEntity=orders_List.get(getLayoutPosition());

            switch (view.getId()){
                case R.id.one_operation_tv:
                    // one_operation_tv is visible only for status "0", so any other status does
                    // nothing here.
                    if(itemordersListEntity.getStatus().equals("0")){
                        myOrderListView.goPay(getLayoutPosition());
                    }

                break;
                case R.id.two_operation_tv:
                    if(itemordersListEntity.getStatus().equals("0")){
                        myOrderListView.cancelOrder(getLayoutPosition());

                    }else if(itemordersListEntity.getStatus().equals("-1")){
                        myOrderListView.delOrder(getLayoutPosition());

                    }else if(itemordersListEntity.getStatus().equals("2")){
                        myOrderListView.cancelRefundOrder(getLayoutPosition());

                    }else if(itemordersListEntity.getStatus().equals("4")){
                        myOrderListView.delOrder(getLayoutPosition());

                    }else if(itemordersListEntity.getStatus().equals("6")){
                        // The whole entity goes to the evaluation screen under key "obj";
                        // putSerializable only compiles because ItemordersListEntity is
                        // Serializable.
                        Bundle option=new Bundle();
                        option.putSerializable("obj",itemordersListEntity);
                        IntentUtil.StartActivity(context, EvaluateSubmitActivity.class,option);

                    }else{
                        // Covers status "5" and any status not listed, matching the 查看订单 label;
                        // the order id is passed as a string under "order_id".
                        Bundle option=new Bundle();
                        option.putString("order_id",String.valueOf(itemordersListEntity.getId()));
                        IntentUtil.StartActivity(context, OrderDetailActivity.class,option);

                    }
                break;
                case R.id.three_operation_tv:
                    // Only status "6" shows a third button, so it is the only status acted on
                    // here.
                    if(itemordersListEntity.getStatus().equals("6")){
                        myOrderListView.delOrder(getLayoutPosition());
                    }
                break;
            }
        }
    }

}
