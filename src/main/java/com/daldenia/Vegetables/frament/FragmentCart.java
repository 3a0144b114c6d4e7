/*
 * Shows the shopping cart and keeps each row's checked state in step with the static
 * VegetablesApplication.cartIDList of article ids, which lives longer than this fragment. Loading
 * goes through FragmentCartPresenter, which gets this fragment as its FragmentCartView;
 * onActivityCreated and pull-to-refresh both start it with setRefresh(false) and initData. Results
 * reach the fragment through initData(Object) and manualRefreshData, and delete and quantity edits
 * reach it through deleteSuccess and editProductNumSuccess. Each selection change ends in
 * computeMoney, which rebuilds the total, the checkout count and the comma-joined cart ids sent on
 * checkout. An edit mode, toggled from the header, hides the checkout bar while rows are changed.
 */
package com.daldenia.Vegetables.frament;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.MainActivity;
import com.daldenia.Vegetables.activity.OrderSureActivity;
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

/**
 * Description:购物车
 * ====================================================
 */

public class FragmentCart extends Fragment implements FragmentCartView, View.OnClickListener {

    private RelativeLayout bottom_layout;
    private Button cancel_btn, goshop_btn, next_btn;
    private CheckBox all_select_cb;
    private TextView edit_view, product_allprice_view;
    private LinearLayout nomessage_layout, shopbasket_layout, price_ly;
    private RecyclerView goods_recycleview;
    private CartRecycleViewAdapter cartRecycleViewAdapter;

    private Context context;
    private FragmentCartPresenter fragmentCartPresenter;
    /**
     * Row chosen in the delete dialog, kept so that deleteSuccess knows which row to drop once the
     * server answers.
     */
    private int deletePosition = 0;
    /**
     * True while the header shows "完成"; it is passed to the adapter and decides whether the bottom
     * bar is visible.
     */
    private boolean isEdit = false;
    private CartListEntity cartListEntity;
    /**
     * Comma-joined cart row ids (getId, not article ids) of the checked rows, rebuilt by every
     * computeMoney call and sent to OrderSureActivity.
     */
    private String shoppingCartIds = "";
    private XRefreshView xrefreshview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context and presenter are created before onCreateView, so every view callback can reach
        // the presenter.
        context = getActivity();
        fragmentCartPresenter = new FragmentCartPresenterImpl(context, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Loading starts only here, after onCreateView has bound the views through initView,
        // because initData(Object) writes straight into those views.
        super.onActivityCreated(savedInstanceState);
        ((FragmentCartPresenterImpl) fragmentCartPresenter).setRefresh(false);
        fragmentCartPresenter.initData();
    }

    @Override
    public void initView(View view) {
        cancel_btn = (Button) view.findViewById(R.id.bt_cancel);
        edit_view = (TextView) view.findViewById(R.id.bt_edit);
        nomessage_layout = (LinearLayout) view.findViewById(R.id.nomessage_layout);
        goshop_btn = (Button) view.findViewById(R.id.goshop_btn);
        shopbasket_layout = (LinearLayout) view.findViewById(R.id.shopbasket_layout);
        goods_recycleview = (RecyclerView) view.findViewById(R.id.goods_recycleview);
        product_allprice_view = (TextView) view.findViewById(R.id.shop_allprice_view);
        next_btn = (Button) view.findViewById(R.id.next_btn);
        all_select_cb = (CheckBox) view.findViewById(R.id.all_select_cb);
        bottom_layout = (RelativeLayout) view.findViewById(R.id.bottom_layout);
        xrefreshview = (XRefreshView) view.findViewById(R.id.xrefreshview);
        price_ly = (LinearLayout) view.findViewById(R.id.price_ly);
        edit_view.setOnClickListener(this);
        goshop_btn.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        all_select_cb.setOnClickListener(this);

        //设置分隔线
        goods_recycleview.addItemDecoration(new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.line_black));
        //默认按钮的数量为0  所以设置按钮的Text 为 结算(0)
        next_btn.setText(String.format(getResources().getString(R.string.shopbasket_jiesuan), 0));

        //配置XRefreshView
        RefreshViewUtil.configXRfreshView(xrefreshview, true, false, this);
    }

    @Override
    public void initData(Object object) {
        // Initial load: it picks which rows start checked, builds the adapter, then syncs the
        // select-all box and the totals.
        cartListEntity = (CartListEntity) object;
        // A null or empty list shows the empty-cart layout and builds no adapter.
        if (cartListEntity.getUser_shopping_cart_List() == null || cartListEntity.getUser_shopping_cart_List().size() <= 0) {
            nullLayoutShow();
        } else {
            /*
            * 这里需要判断用户 是否是 从其他页面 添加商品后跳入的，
            * 如果 是则需要和 VegetablesApplication 的 cartID 进行判断 赋值
            * */
            if (VegetablesApplication.cartIDList.size() != 0) {
                // Example: cartIDList holds "12" and the cart has article ids 12 and 15, so only
                // the row for 12 is checked and the list is left unchanged.
                for (int i = 0; i < cartListEntity.getUser_shopping_cart_List().size(); i++) {
                    for (int j = 0; j < VegetablesApplication.cartIDList.size(); j++) {
                        // Integer.valueOf throws NumberFormatException if a stored id is not a
                        // decimal number.
                        if (cartListEntity.getUser_shopping_cart_List().get(i).getArticle_id() ==
                                Integer.valueOf(VegetablesApplication.cartIDList.get(j))) {
                            cartListEntity.getUser_shopping_cart_List().get(i).setCheck(true);
                        }
                    }
                }
                //如果不是从其他跳入且不是再次进入购物车界面  则需要给VegetablesApplication  的cartID 所有赋值
            } else {
                // On the first entry, every row is checked and recorded. On a later entry with an
                // empty shared list, rows keep the check state the server sent.
                if (!VegetablesApplication.isIntoCartActivity) {
                    for (int i = 0; i < cartListEntity.getUser_shopping_cart_List().size(); i++) {
                        cartListEntity.getUser_shopping_cart_List().get(i).setCheck(true);
                        VegetablesApplication.cartIDList.add(String.valueOf(cartListEntity.getUser_shopping_cart_List().get(i).getArticle_id()));
                    }
                }
            }

            DataLayoutShow();
            cartRecycleViewAdapter = new CartRecycleViewAdapter(getActivity(), cartListEntity.getUser_shopping_cart_List(), this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            goods_recycleview.setLayoutManager(linearLayoutManager);
            goods_recycleview.setAdapter(cartRecycleViewAdapter);
            isAllSelect();
            computeMoney();
        }

        // Set even when the cart is empty, so later visits never auto-select everything.
        VegetablesApplication.isIntoCartActivity = true;
    }

    @Override
    public void DataLayoutShow() {
        edit_view.setVisibility(View.VISIBLE);
        shopbasket_layout.setVisibility(View.VISIBLE);
        nomessage_layout.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void nullLayoutShow() {
        // bottom_layout is left as it was; only DataLayoutShow makes it visible.
        edit_view.setVisibility(View.GONE);
        shopbasket_layout.setVisibility(View.GONE);
        nomessage_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnItemClickListener(int position) {
        // Toggles one row and adds or removes its article id in the shared list to match. The
        // select-all box and the totals are then redrawn from the new states.
        if (cartListEntity.getUser_shopping_cart_List().get(position).isCheck()) {
            cartListEntity.getUser_shopping_cart_List().get(position).setCheck(false);
            // List.remove(Object) drops only the first equal string.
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
        // Nothing is deleted until the user confirms, and touching outside the dialog cannot close
        // it.
        SureDialog sureDialog = new SureDialog(context, "确认删除该商品?", true);
        sureDialog.setCanceledOnTouchOutside(false);
        sureDialog.show();
        sureDialog.setOnClickLisenter(new DialogListener() {
            @Override
            public void OnSureListener() {
                deletePosition = position;
                // The server call uses the row's cart id, while the shared selection list is keyed
                // by article id.
                fragmentCartPresenter.deleteCartItem(String.valueOf(cartListEntity.getUser_shopping_cart_List().get(position).getId()));
            }

            @Override
            public void OnCancelListener() {

            }
        });
    }

    @Override
    public void deleteSuccess() {
        // The id leaves cartIDList only once the server confirms, so a failed delete keeps the
        // row shown and in the shared selection alike.
        VegetablesApplication.cartIDList.remove(String.valueOf(cartListEntity.getUser_shopping_cart_List().get(deletePosition).getArticle_id()));
        // The row is removed from the adapter's list. computeMoney is not called here.
        cartRecycleViewAdapter.removePosition(deletePosition);
        MyToast.showShortToast("删除成功");
    }

    @Override
    public void allSelectClickListener(boolean ischeck) {
        // Clearing first means that a select-all leaves each article id once in the list, and a
        // deselect-all leaves the list empty.
        VegetablesApplication.cartIDList.clear();
        for (int i = 0; i < cartListEntity.getUser_shopping_cart_List().size(); i++) {
            cartListEntity.getUser_shopping_cart_List().get(i).setCheck(ischeck);
            //如果ischeck 为 true  则需要将要结算的商品ID 添加到VegetablesApplication 里
            // 需要结算的ID  否则则需要将VegetablesApplication 里的所有的商品ID删除掉
            if (ischeck) {
                VegetablesApplication.cartIDList.add(String.valueOf(cartListEntity.getUser_shopping_cart_List().get(i).getArticle_id()));
            }
        }

        // The checkbox already shows ischeck, so isAllSelect is not needed here.
        cartRecycleViewAdapter.updateState();
        computeMoney();
    }

    @Override
    public void isAllSelect() {
        // Starts true and becomes false at the first unchecked row. With an empty list the loop
        // does nothing and the box ends checked.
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
        // Example: checked rows with ids 5 and 8, quantities 2 and 1 and prices 3.5 and 4.0 give
        // shoppingCartIds "5,8", a count of 2 and a sum of 2×3.5 + 1×4.0 = 11.0, which is passed
        // through DoubleUtil.double2Dot.
        double sumMoney = 0;
        int selectCount = 0;
        shoppingCartIds = "";

        for (int i = 0; i < cartListEntity.getUser_shopping_cart_List().size(); i++) {
            if (cartListEntity.getUser_shopping_cart_List().get(i).isCheck()) {
                shoppingCartIds += cartListEntity.getUser_shopping_cart_List().get(i).getId() + ",";
                selectCount++;
                double sales_price = cartListEntity.getUser_shopping_cart_List().get(i).getSales_price();
                sumMoney += cartListEntity.getUser_shopping_cart_List().get(i).getQuantity() * sales_price;
            }
        }
        // 去掉最后一个逗号
        if (!shoppingCartIds.isEmpty()) {
            // Each id is appended with a trailing comma, so one character is cut. An empty string
            // means nothing was selected, and the cut is skipped.
            shoppingCartIds = shoppingCartIds.substring(0, shoppingCartIds.length() - 1);
        }
        product_allprice_view.setText(getResources().getString(R.string.str_rmb) + DoubleUtil.double2Dot(sumMoney));
        next_btn.setText(String.format(getResources().getString(R.string.shopbasket_jiesuan), selectCount));

        //如果选中商品项为零则 结算按钮 不可操作
        if (selectCount == 0) {
            // With nothing checked, checkout is disabled.
            next_btn.setEnabled(false);
        } else {
            next_btn.setEnabled(true);
        }
    }

    @Override
    public boolean verificationMax(int quantity, int position) {
        // Returns true only when quantity exceeds the row's spike quantity. A null spike quantity
        // means there is no cap. Example: with "3", quantity 4 gives true and quantity 3 gives
        // false.
        boolean isMax;
        if(cartListEntity.getUser_shopping_cart_List().get(position).getSpike_quantity() ==null){
            isMax = false;
        }else {
            // A non-numeric spike quantity throws NumberFormatException here.
            int max = Integer.valueOf(cartListEntity.getUser_shopping_cart_List().get(position).getSpike_quantity());
            if (quantity > max) {
                isMax = true;
            } else {
                isMax = false;
            }
        }
        return isMax;
    }

    @Override
    public void editProductNum(String type, int position, int num) {
        // type and num go to the presenter unchanged, along with the position and the row's
        // article id.
        fragmentCartPresenter.editCartNum(getActivity(), position, type, num, String.valueOf(cartListEntity.getUser_shopping_cart_List().get(position).getArticle_id()));
    }

    @Override
    public void editProductNumSuccess(int position, int num) {
        // Only the quantity and the list are updated, so the total shown may be stale until
        // computeMoney runs again, for example when edit mode is left.
        cartListEntity.getUser_shopping_cart_List().get(position).setQuantity(num);
        cartRecycleViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void manualRefresh() {
        ((FragmentCartPresenterImpl) fragmentCartPresenter).setRefresh(false);
        fragmentCartPresenter.initData();
    }

    @Override
    public void manualRefreshData(Object object) {
        // Replaces the whole entity and hands the new list to the adapter. Check states are not
        // matched against cartIDList here, and totals are not recomputed.
        cartListEntity = (CartListEntity) object;
        cartRecycleViewAdapter.updateState(cartListEntity.getUser_shopping_cart_List());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same load path as the first load.
        manualRefresh();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_edit:
                if (isEdit) {
                    isEdit = false;
                    edit_view.setText("编辑");
                    bottom_layout.setVisibility(View.VISIBLE);
                    // Quantities may have changed while editing, so the total and the checkout
                    // count are rebuilt when the bottom bar comes back.
                    computeMoney();
                } else {
                    isEdit = true;
                    edit_view.setText("完成");
                    bottom_layout.setVisibility(View.GONE);
                }
                // The adapter gets the new mode before it redraws, so the rows render for that
                // mode.
                cartRecycleViewAdapter.setEdit(isEdit);
                cartRecycleViewAdapter.updateState();
                break;
            // The cast needs the host activity to be a MainActivity; it then switches to tab 1
            // both in the tab widget and through onTabSelect.
            case R.id.goshop_btn:
                ((MainActivity) getActivity()).mTabLayout.setCurrentTab(1);
                ((MainActivity) getActivity()).onTabSelect(1);
                break;
            case R.id.all_select_cb:
                // The box has already flipped when the click arrives, so isChecked() gives the new
                // target state for every row.
                allSelectClickListener(all_select_cb.isChecked());
                break;
            case R.id.next_btn:
                Bundle bundle = new Bundle();
                bundle.putString("from", "Cart");
                // Sends the ids from the latest computeMoney, tagged "Cart" so that
                // OrderSureActivity can tell where the order came from.
                bundle.putString("shoppingCartIds", shoppingCartIds);
                IntentUtil.StartActivity(getActivity(), OrderSureActivity.class, bundle);
                break;
        }

    }
}
