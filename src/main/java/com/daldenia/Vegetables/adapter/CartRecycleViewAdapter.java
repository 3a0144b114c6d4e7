/*
 * Binds shopping cart items to rows and turns row input (a typed quantity, minus, plus, delete, a
 * row tap) into calls on a FragmentCartView. The view decides each outcome: verificationMax
 * reports whether a new count breaks the per-person daily limit for flash-sale items, and
 * editProductNum receives an operation code ("0" for minus, "1" for plus, "2" for a typed count)
 * with the position and the new count. The list is the caller's list by reference;
 * updateState(List) refills it in place and removePosition deletes one row, calling nullLayoutShow
 * when none remain. Edit mode swaps the check button and count label for the quantity controls and
 * delete icon.
 */
package com.daldenia.Vegetables.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.my.ItemCartListEntity;
import com.daldenia.Vegetables.mvp.view.FragmentCartView;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.ViewHelpUtil;

import java.util.List;

public class CartRecycleViewAdapter extends RecyclerView.Adapter<CartRecycleViewAdapter.recycleViewHolder> {

    private Context context;
    private List<ItemCartListEntity> itemCartListEntities;

    //是否可编辑
    private boolean isEdit;
    private FragmentCartView fragmentCartView;

    public CartRecycleViewAdapter(Context context, List<ItemCartListEntity> itemCartListEntities, FragmentCartView fragmentCartView) {
        this.context = context;
        this.itemCartListEntities = itemCartListEntities;
        this.fragmentCartView = fragmentCartView;
    }

    /**
     * Only stores the flag; call updateState afterwards so visible rows rebind in the new mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * The position must be a valid index; the empty-layout callback fires only when this removal
     * empties the list.
     */
    public void removePosition(int position) {
        itemCartListEntities.remove(position);
        notifyItemRemoved(position);
        if (itemCartListEntities.isEmpty()) {
            fragmentCartView.nullLayoutShow();
        }
    }

    public void updateState() {
        notifyDataSetChanged();
    }

    /**
     * Refills the same list instance instead of replacing the reference, so anyone else holding it
     * sees the new items. The argument must be a different list, since clear runs before addAll.
     */
    public void updateState(List<ItemCartListEntity> itemCartListEntityList) {
        this.itemCartListEntities.clear();
        this.itemCartListEntities.addAll(itemCartListEntityList);
        notifyDataSetChanged();
    }

    @Override
    public recycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_cart, null);
        recycleViewHolder recycleViewHolder = new recycleViewHolder(view);
        return recycleViewHolder;
    }

    @Override
    public void onBindViewHolder(recycleViewHolder holder, int position) {

        ItemCartListEntity itemCartListEntity = itemCartListEntities.get(position);

        /**************************   加载图片   *************************/

        ViewHelpUtil.setViewLayoutParams(holder.imageView, VegetablesApplication.screenWidth * 19 / 80,
                (VegetablesApplication.screenWidth * 140) * 19 / 15520);
        // With the view sized just above to screenWidth*19/80 wide and screenWidth*140*19/15520
        // high; e.g. a 1080 screen gives 256 wide and 185 high after integer division.
        Glide.with(context)
                .load(itemCartListEntity.getImg_url())
                .into(holder.imageView);

        /**************************   价格数量等   *************************/
        holder.tv_number.setText("x" + String.valueOf(itemCartListEntity.getQuantity()));
        // The quantity appears twice: as "x" plus the count in the display-mode label, and in the
        // editable field used in edit mode.
        holder.product_count.setText(String.valueOf(itemCartListEntity.getQuantity()));
        holder.product_name.setText(itemCartListEntity.getTitle());
        // The price is prefixed by the currency string resource; the unit label is "元/" plus the
        // item's unit.
        holder.product_price.setText(context.getResources().getString(R.string.str_rmb) + String.valueOf(itemCartListEntity.getSales_price()));
        holder.unit_tv.setText("元/" + itemCartListEntity.getUnit());

        /**************************   根据编辑状态显示不同效果   *************************/
        if (isEdit) {
            // Edit mode hides the count label and check button and shows the quantity controls and
            // delete icon; the check state is only set outside edit mode.
            holder.tv_number.setVisibility(View.GONE);
            holder.radioButton.setVisibility(View.GONE);
            holder.edit_layout.setVisibility(View.VISIBLE);
            holder.delete_iv.setVisibility(View.VISIBLE);
        } else {
            holder.tv_number.setVisibility(View.VISIBLE);
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.edit_layout.setVisibility(View.GONE);
            holder.delete_iv.setVisibility(View.GONE);

            // Both states are set because recycled holders keep the previous row's check.
            if (itemCartListEntity.isCheck()) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemCartListEntities.size();
    }

    class recycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        RadioButton radioButton;
        ImageView imageView;
        ImageView delete_iv, minus_iv, add_iv;
        TextView tv_number;
        EditText product_count;
        TextView product_name;
        TextView product_price;
        TextView unit_tv;
        LinearLayout edit_layout;

        public recycleViewHolder(View itemView) {
            super(itemView);

            radioButton = (RadioButton) itemView.findViewById(R.id.select_btn);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
            minus_iv = (ImageView) itemView.findViewById(R.id.minus_iv);
            add_iv = (ImageView) itemView.findViewById(R.id.add_iv);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            product_count = (EditText) itemView.findViewById(R.id.product_count);
            product_name = (TextView) itemView.findViewById(R.id.product_name);
            product_price = (TextView) itemView.findViewById(R.id.product_price);
            unit_tv = (TextView) itemView.findViewById(R.id.unit_tv);
            edit_layout = (LinearLayout) itemView.findViewById(R.id.edit_layout);

            delete_iv.setOnClickListener(this);
            minus_iv.setOnClickListener(this);
            add_iv.setOnClickListener(this);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row taps are ignored in edit mode, where the quantity controls take the
                    // input.
                    if (!isEdit) {
                        fragmentCartView.OnItemClickListener(getLayoutPosition());
                    }
                }
            });

            product_count.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action is handled. It returns true after the count goes to the
                    // view or is reverted for the limit; the over-stock and empty branches fall
                    // through to false.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        String countString = product_count.getText().toString();
                        // An empty entry or one of zeros only, such as "0" or "00", resets the
                        // field to 1. The count is read through a double, so a value too large for
                        // int counts as the largest int, which is over the stock.
                        if (!countString.isEmpty() && !countString.matches("0+")) {
                            // A decimal entry is truncated, e.g. "2.7" becomes 2. A count equal to
                            // the stock is accepted.
                            int count = Double.valueOf(countString).intValue();
                            //判断购买数量是否超过库存
                            if (count <= itemCartListEntities.get(getLayoutPosition()).getStock_quantity()) {

                                //验证是否超购
                                if (fragmentCartView.verificationMax(count, getLayoutPosition())) {
                                    // Hitting the limit reverts the field to the entity's stored
                                    // quantity, discarding the typed value.
                                    MyToast.showLongToast("秒杀商品已达到每人每日上限!");
                                    product_count.setText(String.valueOf(itemCartListEntities.get(getLayoutPosition()).getQuantity()));
                                    return true;
                                } else {
                                    // The entity's quantity is not changed here; the view receives
                                    // code "2" with the typed count.
                                    fragmentCartView.editProductNum("2", getLayoutPosition(), count);
                                    return true;
                                }
                            } else {
                                // Over stock, the field is set to the stock quantity but nothing
                                // is sent to the view; e.g. stock 5, typed 8 shows 5 until Done is
                                // pressed again.
                                MyToast.showShortToast("已经超过库存!");
                                product_count.setText(String.valueOf(itemCartListEntities.get(getLayoutPosition()).getStock_quantity()));
                            }
                        } else {
                            MyToast.showShortToast("购买数量不能为空或零");
                            // The field is reset to "1" without notifying the view.
                            product_count.setText("1");
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.delete_iv:
                    // Deletion is delegated; the adapter changes the list only through
                    // removePosition.
                    fragmentCartView.deleteItemClickListener(getLayoutPosition());
                    break;
                case R.id.minus_iv:
                    // Reads the count from the edit field, not the entity, so unsent typed text is
                    // used; an emptied field counts as the item's quantity, and one too long for an
                    // int as the largest int.
                    String countText = product_count.getText().toString();
                    int count = countText.isEmpty() ? itemCartListEntities.get(getLayoutPosition()).getQuantity() : Double.valueOf(countText).intValue();
                    // A count of 1 cannot go lower; e.g. a field of 3 checks the limit with 2 and
                    // then sends code "0" with 2.
                    if (count == 1) {
                        MyToast.showShortToast("不能再少啦");
                    } else {

                        // The limit is also checked for the decreased count, and a hit reverts the
                        // field to the stored quantity.
                        if (fragmentCartView.verificationMax(count - 1, getLayoutPosition())) {
                            MyToast.showLongToast("秒杀商品已达到每人每日上限!");
                            product_count.setText(String.valueOf(itemCartListEntities.get(getLayoutPosition()).getQuantity()));
                        } else {
                            fragmentCartView.editProductNum("0", getLayoutPosition(), count - 1);
                        }
                    }
                    break;

                case R.id.add_iv:
                    String countAddText = product_count.getText().toString();
                    // The count is read the same way as for minus.
                    int countAdd = countAddText.isEmpty() ? itemCartListEntities.get(getLayoutPosition()).getQuantity() : Double.valueOf(countAddText).intValue();

                    // A count at or above the stock, which can drop after the item was added,
                    // allows no further increment.
                    if (countAdd >= itemCartListEntities.get(getLayoutPosition()).getStock_quantity()) {
                        MyToast.showShortToast("库存不足");
                    } else {
                        // E.g. stock 10 and a field of 4 checks the limit with 5 and then sends
                        // code "1" with 5; a field of 10 only shows the low-stock toast.
                        if (fragmentCartView.verificationMax(countAdd + 1, getLayoutPosition())) {
                            MyToast.showLongToast("秒杀商品已达到每人每日上限!");
                            product_count.setText(String.valueOf(itemCartListEntities.get(getLayoutPosition()).getQuantity()));
                        } else {
                            fragmentCartView.editProductNum("1", getLayoutPosition(), countAdd + 1);
                        }
                    }
                    break;
            }
        }
    }
}
