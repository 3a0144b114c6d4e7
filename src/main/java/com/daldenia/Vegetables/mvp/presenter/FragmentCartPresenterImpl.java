/*
 * Drives the cart screen through FragmentCartModelImpl, using the user id from
 * UserSharedPreferences on every request. Listeners are built once in the constructor. The list
 * reply goes to manualRefreshData or to initData depending on the isRefresh flag, which the caller
 * sets before asking. An edit remembers its row and new quantity so that the success callback can
 * update just that row.
 */
package com.daldenia.Vegetables.mvp.presenter;

import android.content.Context;

import com.daldenia.Vegetables.http.subscribers.SubscriberOnNextListener;
import com.daldenia.Vegetables.mvp.model.FragmentCartModel;
import com.daldenia.Vegetables.mvp.model.FragmentCartModelImpl;
import com.daldenia.Vegetables.mvp.view.FragmentCartView;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

public class FragmentCartPresenterImpl implements FragmentCartPresenter {
    private Context context;
    private FragmentCartModel fragmentCartModel;
    private FragmentCartView fragmentCartView;
    private SubscriberOnNextListener dataListOnNext;
    private SubscriberOnNextListener deleteOnNext;
    private SubscriberOnNextListener editNumOnNext;

    /**
     * Read when the list reply arrives, not when the request is made, so changing it while a
     * request is pending changes which view method gets the data.
     */
    private boolean isRefresh = false;
    /**
     * Position and quantity of the latest edit, set before the request and read by editNumOnNext;
     * a second edit before the first reply overwrites them.
     */
    private int editPosition;
    private int editNum;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public FragmentCartPresenterImpl(Context context, FragmentCartView fm) {
        this.context = context;
        fragmentCartView = fm;
        fragmentCartModel = new FragmentCartModelImpl();
        dataListOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                if (isRefresh()) {
                    fragmentCartView.manualRefreshData(o);
                } else {
                    fragmentCartView.initData(o);
                }
            }
        };
        deleteOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                fragmentCartView.deleteSuccess();
            }
        };
        editNumOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                fragmentCartView.editProductNumSuccess(editPosition, editNum);
            }
        };
    }

    @Override
    public void initData() {
        fragmentCartModel.initData(context, dataListOnNext, "get_user_shopping_cart_list", UserSharedPreferences.userId());
    }

    @Override
    public void deleteCartItem(String shopping_cart_id) {
        fragmentCartModel.deleteCartItem(context, deleteOnNext, "delete_user_shopping_cart", shopping_cart_id, UserSharedPreferences.userId());
    }

    @Override
    public void editCartNum(Context context, int position, String type, int quantity, String article_id) {
        editPosition = position;
        editNum = quantity;
        fragmentCartModel.addCart(context, editNumOnNext, "update_user_shopping_cart_quantity",
                type, String.valueOf(quantity),
                UserSharedPreferences.userId(), article_id);
    }
}
