/*
 * Shows the user's shopping cart, tracks which items are selected for checkout, and totals their
 * price. On every resume the presenter loads the cart and calls back into initData. initData marks
 * items as selected using the application-wide VegetablesApplication.cartIDList of article ids,
 * then builds the adapter. The adapter calls back through the view interface for item taps,
 * deletes and quantity edits, and each selection change updates cartIDList, the select-all box and
 * the total, in that order. computeMoney also rebuilds the comma-separated cart row ids that the
 * checkout button passes on, so it must run after any selection change and before checkout.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.CartRecycleViewAdapter;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.my.CartListEntity;
import com.daldenia.Vegetables.http.entity.my.ItemCartListEntity;
import com.daldenia.Vegetables.mvp.presenter.FragmentCartPresenter;
import com.daldenia.Vegetables.mvp.presenter.FragmentCartPresenterImpl;
import com.daldenia.Vegetables.mvp.view.FragmentCartView;
import com.daldenia.Vegetables.utils.DialogListener;
import com.daldenia.Vegetables.utils.DoubleUtil;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.RefreshViewUtil;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.widget.dialog.SureDialog;

public class MyCartActivity extends SwipeActivity implements FragmentCartView, View.OnClickListener {

    private TextView edit_view;
    private ImageView close_iv;
    private LinearLayout nomessage_layout;
    private Button goshop_btn;
    private LinearLayout shopbasket_layout;
    private RecyclerView goods_recycleview;
    private TextView product_allprice_view;
    private Button next_btn;
    private CheckBox all_select_cb;
    private RelativeLayout bottom_layout;
    private XRefreshView xrefreshview;

    /**
     * Created in initData only when the cart has items, so it stays null until the first non-empty
     * load.
     */
    private CartRecycleViewAdapter cartRecycleViewAdapter;

    private FragmentCartPresenter fragmentCartPresenter;
    private CartListEntity cartListEntity;

    /**
     * Position of the item whose delete request is in flight: set when the user confirms, and read
     * when the presenter reports success.
     */
    private int deletePosition = 0;
    /**
     * True while the list shows edit controls; the checkout bar stays hidden for as long as this
     * holds.
     */
    private boolean isEdit = false;
    /**
     * Comma-separated cart row ids (getId, not article ids) of the selected items, rebuilt by
     * computeMoney and sent to the order screen.
     */
    private String shoppingCartIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_cart);

        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                onBackPressed();
                break;
            // Leaving edit mode brings the checkout bar back and recomputes the total; entering it
            // hides the bar. In both cases the adapter is then redrawn in the new mode.
            case R.id.bt_edit: {
                if (isEdit) {
                    isEdit = false;
                    edit_view.setText("编辑");
                    bottom_layout.setVisibility(View.VISIBLE);
                    computeMoney();
                } else {
                    isEdit = true;
                    edit_view.setText("完成");
                    bottom_layout.setVisibility(View.GONE);
                }
                cartRecycleViewAdapter.setEdit(isEdit);
                cartRecycleViewAdapter.updateState();
                break;
            }
            // The CheckBox has already flipped its own state when the click arrives, so isChecked
            // is the new value to apply to every item.
            case R.id.all_select_cb: {
                allSelectClickListener(all_select_cb.isChecked());
                break;
            }
            // The order screen receives the ids last built by computeMoney, for example "5,9".
            case R.id.next_btn: {
                Bundle bundle = new Bundle();
                bundle.putString("from", "Cart");
                bundle.putString("shoppingCartIds", shoppingCartIds);
                IntentUtil.StartActivity(context, OrderSureActivity.class, bundle);
                break;
            }
            case R.id.goshop_btn:
                onBackPressed();
                break;
        }
    }

    public void initView() {
        edit_view = (TextView) findViewById(R.id.bt_edit);
        close_iv = (ImageView) findViewById(R.id.close_iv);
        nomessage_layout = (LinearLayout) findViewById(R.id.nomessage_layout);
        goshop_btn = (Button) findViewById(R.id.goshop_btn);
        shopbasket_layout = (LinearLayout) findViewById(R.id.shopbasket_layout);
        goods_recycleview = (RecyclerView) findViewById(R.id.goods_recycleview);
        product_allprice_view = (TextView) findViewById(R.id.shop_allprice_view);
        next_btn = (Button) findViewById(R.id.next_btn);
        all_select_cb = (CheckBox) findViewById(R.id.all_select_cb);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        xrefreshview = (XRefreshView) findViewById(R.id.xrefreshview);
        close_iv.setOnClickListener(this);
        edit_view.setOnClickListener(this);
        goshop_btn.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        all_select_cb.setOnClickListener(this);
        // The button shows a selected count of 0 until the first load computes the real count.
        next_btn.setText(String.format(getResources().getString(R.string.shopbasket_jiesuan), 0));
        RefreshViewUtil.configXRfreshView(xrefreshview, true, false, this);

        goods_recycleview.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
        // The presenter is given this activity as its view and reports back through initData,
        // deleteSuccess and the other callbacks.
        fragmentCartPresenter = new FragmentCartPresenterImpl(context, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((FragmentCartPresenterImpl) fragmentCartPresenter).setRefresh(false);
        fragmentCartPresenter.initData();
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    public void initData(Object o) {
        this.cartListEntity = (CartListEntity) o;
        // A null or empty list shows the empty layout instead; in either case the first-entry flag
        // is set at the end.
        if (cartListEntity.getUser_shopping_cart_List() != null && cartListEntity.getUser_shopping_cart_List().size() > 0) {
            // Stored ids take priority: any item whose article id matches one of them is checked.
            // For example, stored "12" and "30" with items of article 12, 15 and 30 checks the
            // first and third items. Each stored string is parsed with Integer.valueOf, so a
            // non-numeric entry throws NumberFormatException.
            if (VegetablesApplication.cartIDList.size() != 0) {
                for (int i = 0; i < cartListEntity.getUser_shopping_cart_List().size(); i++) {
                    for (int j = 0; j < VegetablesApplication.cartIDList.size(); j++) {
                        if (cartListEntity.getUser_shopping_cart_List().get(i).getArticle_id() == Integer.valueOf(VegetablesApplication.cartIDList.get(j))) {
                            cartListEntity.getUser_shopping_cart_List().get(i).setCheck(true);
                        }
                    }
                }
            } else {
                // With no stored ids, every item is selected only on the first entry into the
                // cart. On later entries the items keep the check state they arrived with, so a
                // cart the user fully deselected stays deselected.
                if (!VegetablesApplication.isIntoCartActivity) {
                    for (int i = 0; i < cartListEntity.getUser_shopping_cart_List().size(); i++) {
                        cartListEntity.getUser_shopping_cart_List().get(i).setCheck(true);

                        VegetablesApplication.cartIDList.add(String.valueOf(cartListEntity.getUser_shopping_cart_List().get(i).getArticle_id()));
                    }
                }
            }
            DataLayoutShow();
            // The adapter is rebuilt on each load and is given the edit mode the screen is in.
            cartRecycleViewAdapter = new CartRecycleViewAdapter(context, cartListEntity.getUser_shopping_cart_List(), this);
            cartRecycleViewAdapter.setEdit(isEdit);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            goods_recycleview.setLayoutManager(linearLayoutManager);
            goods_recycleview.setAdapter(cartRecycleViewAdapter);
            // The select-all box and the total are derived from the check flags set above, so
            // these calls must follow the loops.
            isAllSelect();
            computeMoney();

        } else {
            nullLayoutShow();
        }
        VegetablesApplication.isIntoCartActivity = true;
    }

    @Override
    public void DataLayoutShow() {
        edit_view.setVisibility(View.VISIBLE);
        shopbasket_layout.setVisibility(View.VISIBLE);
        nomessage_layout.setVisibility(View.GONE);
        // Edit mode keeps the checkout bar hidden.
        bottom_layout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    @Override
    public void nullLayoutShow() {
        edit_view.setVisibility(View.GONE);
        shopbasket_layout.setVisibility(View.GONE);
        nomessage_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        manualRefresh();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void OnItemClickListener(int position) {
        // cartIDList is kept in step with the check flags by article id; List.remove(Object) drops
        // only the first matching string.
        if (cartListEntity.getUser_shopping_cart_List().get(position).isCheck()) {
            cartListEntity.getUser_shopping_cart_List().get(position).setCheck(false);
            VegetablesApplication.cartIDList.remove(String.valueOf(cartListEntity.getUser_shopping_cart_List().get(position).getArticle_id()));
        } else {
            cartListEntity.getUser_shopping_cart_List().get(position).setCheck(true);
            VegetablesApplication.cartIDList.add(String.valueOf(cartListEntity.getUser_shopping_cart_List().get(position).getArticle_id()));
        }
        cartRecycleViewAdapter.updateState();
        isAllSelect();
        computeMoney();
    }

    @Override
    public void deleteItemClickListener(final int position) {
        // Nothing changes until the user confirms; cancelling only shows a toast.
        final SureDialog sureDialog = new SureDialog(context, "确认删除该商品?", true);
        sureDialog.setCanceledOnTouchOutside(false);
        sureDialog.show();
        sureDialog.setOnClickLisenter(new DialogListener() {
            @Override
            public void OnSureListener() {
                deletePosition = position;
                // The selection entry is removed before the server replies, while the row leaves
                // the adapter only in deleteSuccess.
                VegetablesApplication.cartIDList.remove(String.valueOf(cartListEntity.getUser_shopping_cart_List().get(position).getArticle_id()));
                fragmentCartPresenter.deleteCartItem(String.valueOf(cartListEntity.getUser_shopping_cart_List().get(position).getId()));
            }

            @Override
            public void OnCancelListener() {
                MyToast.showShortToast("已取消");
            }
        });
    }

    @Override
    public void deleteSuccess() {
        // Uses the position saved at confirmation, so only the most recently confirmed delete is
        // tracked.
        cartRecycleViewAdapter.removePosition(deletePosition);
        MyToast.showShortToast("删除成功");
    }

    @Override
    public void allSelectClickListener(boolean ischeck) {
        // Rebuilds the global selection from scratch: checking fills it with every article id, and
        // unchecking leaves it empty.
        VegetablesApplication.cartIDList.clear();
        for (int i = 0; i < cartListEntity.getUser_shopping_cart_List().size(); i++) {
            cartListEntity.getUser_shopping_cart_List().get(i).setCheck(ischeck);
            if (ischeck) {
                VegetablesApplication.cartIDList.add(String.valueOf(cartListEntity.getUser_shopping_cart_List().get(i).getArticle_id()));
            }
        }
        cartRecycleViewAdapter.updateState();
        computeMoney();
    }

    @Override
    public boolean verificationMax(int num, int itemPositon) {
        boolean isMax;
        // A null spike quantity means no limit, so any count passes. Otherwise the string is
        // parsed, and the count is over the limit only when it is strictly greater: a limit of "3"
        // accepts 3 and rejects 4.
        if (cartListEntity.getUser_shopping_cart_List().get(itemPositon).getSpike_quantity() == null) {
            isMax = false;
        } else {
            int spikeQuantity = Integer.valueOf(cartListEntity.getUser_shopping_cart_List().get(itemPositon).getSpike_quantity());
            isMax = num > spikeQuantity;
        }

        return isMax;
    }

    @Override
    public void isAllSelect() {
        // Starts true, so an empty list leaves the select-all box checked.
        boolean isAllSelect = true;
        for (int i = 0; i < cartListEntity.getUser_shopping_cart_List().size(); i++) {
            if (!cartListEntity.getUser_shopping_cart_List().get(i).isCheck()) {
                isAllSelect = false;
                break;
            }
        }
        if (isAllSelect) {
            all_select_cb.setChecked(true);
        } else {
            all_select_cb.setChecked(false);
        }
    }

    @Override
    public void computeMoney() {
        // Only checked items count, each adding quantity times sales price. For example, item id 5
        // with quantity 2 at 3.5 and item id 9 with quantity 1 at 10 give a total of 17.0, a count
        // of 2 and the ids "5,9".
        double sumMoney = 0;
        int selectCount = 0;
        shoppingCartIds = "";
        for (int i = 0; i < cartListEntity.getUser_shopping_cart_List().size(); i++) {
            if (cartListEntity.getUser_shopping_cart_List().get(i).isCheck()) {
                shoppingCartIds += cartListEntity.getUser_shopping_cart_List().get(i).getId() + ",";
                selectCount++;
                double money = 0;
                money = cartListEntity.getUser_shopping_cart_List().get(i).getSales_price();
                sumMoney = sumMoney + cartListEntity.getUser_shopping_cart_List().get(i).getQuantity() * money;
            }
        }
        // Drops the trailing comma left by the loop; the guard keeps an empty selection as "".
        if (!shoppingCartIds.isEmpty()) {
            shoppingCartIds = shoppingCartIds.substring(0, shoppingCartIds.length() - 1);
        }
        product_allprice_view.setText(getResources().getString(R.string.str_rmb) + DoubleUtil.double2Dot(sumMoney));
        next_btn.setText(String.format(getResources().getString(R.string.shopbasket_jiesuan), selectCount));
        // Checkout is disabled while nothing is selected.
        if (selectCount == 0) {
            next_btn.setEnabled(false);
        } else {
            next_btn.setEnabled(true);
        }
    }

    @Override
    public void editProductNum(String method, int itemPosition, int num) {
        // The presenter receives the article id, not the cart row id, along with the position so
        // its success callback can update the right row.
        fragmentCartPresenter.editCartNum(context, itemPosition, method, num, String.valueOf(cartListEntity.getUser_shopping_cart_List().get(itemPosition).getArticle_id()));
    }

    @Override
    public void editProductNumSuccess(int itemPosition, int num) {
        // Stores the quantity confirmed by the presenter and redraws the whole list.
        cartListEntity.getUser_shopping_cart_List().get(itemPosition).setQuantity(num);
        cartRecycleViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void manualRefresh() {
        ((FragmentCartPresenterImpl) fragmentCartPresenter).setRefresh(false);
        fragmentCartPresenter.initData();
    }

    @Override
    public void manualRefreshData(Object o) {
        // Replaces the entity so later selection and total calculations read the refreshed list,
        // and passes that list to the existing adapter instead of building a new one.
        cartListEntity = (CartListEntity) o;
        cartRecycleViewAdapter.updateState(cartListEntity.getUser_shopping_cart_List());
    }
}
