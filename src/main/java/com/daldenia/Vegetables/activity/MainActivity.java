/*
 * Hosts four bottom tabs and shows one fragment at a time in frame_main. Fragments are created on
 * first selection, then hidden and shown rather than replaced, and checkPosition records the
 * visible tab. onTabSelect switches tabs and is called by the tab bar, by initData and by
 * broadcastReceiver. The presenter answers through the MainActivityView callbacks: the cart badge
 * count, update details that can open an update dialog and then an APK download with a progress
 * dialog, and category picks that jump to the goods tab. The cart tab requires a logged-in user.
 */
package com.daldenia.Vegetables.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import cn.veltelio.MLink;
import cn.veltelio.mlink.annotation.MLinkDefaultRouter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.frament.FragmentCart;
import com.daldenia.Vegetables.frament.FragmentGoods;
import com.daldenia.Vegetables.frament.FragmentHome;
import com.daldenia.Vegetables.frament.FragmentMy;
import com.daldenia.Vegetables.http.entity.main.TabEntity;
import com.daldenia.Vegetables.http.entity.main.UpdateAppEntity;
import com.daldenia.Vegetables.http.entity.my.ShoppingCartCountEntity;
import com.daldenia.Vegetables.mvp.presenter.MainActivityPresenter;
import com.daldenia.Vegetables.mvp.presenter.MainActivityPresenterImpl;
import com.daldenia.Vegetables.mvp.view.MainActivityView;
import com.daldenia.Vegetables.utils.DialogListener;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.SharedPreferencesUtil;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.daldenia.Vegetables.widget.dialog.SureDialog;

import java.util.ArrayList;

@MLinkDefaultRouter
public class MainActivity extends AppCompatActivity implements MainActivityView, OnTabSelectListener {

    private FrameLayout frame_main;

    private FragmentManager fragmentManager;
    private FragmentHome fragmentHome;
    private FragmentGoods fragmentGoods;
    private FragmentCart fragmentCart;
    private FragmentMy fragmentMy;

    /**
     * Tab titles by position 0 to 3, matching both icon arrays; initData pairs the three arrays by
     * index, and the case numbers in onTabSelect follow the same order.
     */
    private String[] mTitles = {"首页", "所有产品", "购物车", "我的"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.drawable.tab_main_no_select, R.drawable.tab_all_no_select,
            R.drawable.tab_cart_no_select, R.drawable.tab_my_no_select};
    private int[] mIconSelectIds = {
            R.drawable.tab_main_select, R.drawable.tab_all_select,
            R.drawable.tab_cart_select, R.drawable.tab_my_select};
    /**
     * Index 2 carries the cart badge; onTabSelect, getShoppingCartCount and the presenter-driven
     * refreshes all address it by that number.
     */
    public CommonTabLayout mTabLayout;
    /**
     * Position of the fragment now shown. Only onTabSelect and onTabSelectGoods change it. It
     * restores the highlight when the cart tab is refused and selects the refreshes run in
     * onResume.
     */
    private int checkPosition = 0;

    private MainActivityPresenter mainActivityPresenter;
    /**
     * Category set by OnclickCategory and read back through categoryId(); choosing the goods tab
     * from the tab bar resets it to empty, while onTabSelectGoods keeps it.
     */
    private String categoryId = "";

    /**
     * Request code for the storage check made before an update download;
     * onRequestPermissionsResult matches only this code, not the 123 used in onCreate.
     */
    private static final int REQUEST_EXTERNAL_STORAGE_PERMISSION = 0;
    //检查更新
    private UpdateAppEntity updateAppEntity;

    /**
     * Broadcast actions accepted by broadcastReceiver, registered in registerBroadcastReceiver.
     */
    public static final String CHECK_MAIN = "check_main";
    public static final String CHECK_GOODS = "check_goods";
    public static final String CHECK_CART = "check_cart";
    public static final String FRESH_MEMBER = "fresh_member";    //刷新会员信息
    public static final String FRESH_CART_COUNT = "fresh_cart_count";    //刷新购物车数量

    /**
     * Built anew by showDialog each time loading starts; loadProgress updates it only once it
     * exists.
     */
    private ProgressDialog progressDialog;
    /**
     * Update dialog, built on the first update notice and only re-shown afterwards, so its
     * constructor arguments come from that first notice.
     */
    private SureDialog sureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runtime permission requests apply from API 23; the result comes back with code 123,
        // which onRequestPermissionsResult does not handle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }

        // Adds this activity to the application's list only once; onDestroy passes it to
        // finishSingleActivity.
        if (!VegetablesApplication.activityList.contains(this))
            VegetablesApplication.addActivity(this);
        registerBroadcastReceiver();

        // initUI must run before initData, because onTabSelect needs the tab layout, fragment
        // manager and presenter that initUI assigns.
        initToobal();
        initUI();
        initData();
        //deferred deeplink:
        MLink.getInstance(this).deferredRouter();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before routing; otherwise a reused
        // activity keeps the intent it was created with.
        setIntent(intent);
        MLink.getInstance(this).deferredRouter();
    }

    /**
     * Opens goods detail for the product id held in VegetablesApplication.pId, then clears pId so
     * it opens once. If the string is not numeric, Integer.valueOf throws, the error is logged,
     * and pId stays set, so the next onResume tries again.
     */
    private void initIntentData() {
        try {
            if (VegetablesApplication.pId != null && !VegetablesApplication.pId.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(VegetablesApplication.pId));
                IntentUtil.StartActivity(this, GoodsDetailActivity.class, bundle);
                VegetablesApplication.pId = null;

            }
        } catch (Exception e) {
            Log.e("错误", e.toString());
        }

    }


    /**
     * Each tab action sets the tab bar highlight and then calls onTabSelect to swap fragments.
     * CHECK_CART while logged out ends in onTabSelect's login branch. The refresh actions do
     * nothing when the fragment is not created yet or the user is logged out.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case CHECK_MAIN:    //选中首页
                    mTabLayout.setCurrentTab(0);
                    onTabSelect(0);
                    break;
                case CHECK_GOODS:   //选中产品
                    mTabLayout.setCurrentTab(1);
                    onTabSelect(1);
                    break;
                case CHECK_CART:    //选中购物车
                    if (fragmentCart != null)
                        fragmentCart.manualRefresh();
                    mTabLayout.setCurrentTab(2);
                    onTabSelect(2);
                    break;
                case FRESH_MEMBER:    //刷新会员信息
                    if (fragmentMy != null)
                        fragmentMy.freshData();
                    break;
                case FRESH_CART_COUNT:
                    //刷新购物车数量
                    if (UserSharedPreferences.isLogin())
                        mainActivityPresenter.getShoppingCartCount(MainActivity.this);
                    break;
            }
        }
    };

    /**
     * Called from onCreate and paired with unregisterReceiver in onDestroy.
     */
    public void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CHECK_MAIN);
        filter.addAction(CHECK_GOODS);
        filter.addAction(CHECK_CART);
        filter.addAction(FRESH_MEMBER);
        filter.addAction(FRESH_CART_COUNT);
        registerReceiver(broadcastReceiver, filter);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initToobal() {

    }

    private void initUI() {
        mTabLayout = (CommonTabLayout) this.findViewById(R.id.layout_tab);
        frame_main = (FrameLayout) this.findViewById(R.id.frame_main);
        fragmentManager = this.getSupportFragmentManager();
        mainActivityPresenter = new MainActivityPresenterImpl(this, this);
    }

    /**
     * Builds one TabEntity per title, then selects tab 0 and calls onTabSelect(0) directly, so the
     * home fragment is added in the first transaction.
     */
    private void initData() {
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout.setOnTabSelectListener(this);
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        onTabSelect(0);
    }

    /**
     * Requests update details on every resume. The badge count is fetched unless the cart tab is
     * showing, since that tab keeps the badge hidden. fragmentMy cannot be null when checkPosition
     * is 3, because case 3 creates it first. A pending product id opens after a one-second delay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mainActivityPresenter.updateApp(this);
        if (checkPosition != 2 && UserSharedPreferences.isLogin()) {
            mainActivityPresenter.getShoppingCartCount(this);
        }
        if (checkPosition == 3 && UserSharedPreferences.isLogin()) {
            fragmentMy.freshData();
        }
        if (VegetablesApplication.pId != null && !VegetablesApplication.pId.isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initIntentData();
                }
            }, 1000);

        }

    }

    /**
     * Example: logged out on home (checkPosition 0), tapping cart (2) moves the highlight back to
     * 0, opens login and leaves the fragments as they were. Otherwise every created fragment is
     * hidden, and the chosen one is added on first use or refreshed and shown, all in one
     * transaction.
     */
    @Override
    public void onTabSelect(int position) {
        if (!UserSharedPreferences.isLogin() && position == 2) {
            mTabLayout.setCurrentTab(checkPosition);
            IntentUtil.StartLoginActivity(this);
        } else {
            // Leaving or staying off the cart tab: logged-in users get a fresh badge count;
            // logged-out users lose the badge.
            if (position != 2) {
                if (UserSharedPreferences.isLogin())
                    mainActivityPresenter.getShoppingCartCount(this);
                else
                    mTabLayout.hideMsg(2);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragment(transaction);
            switch (position) {
                case 0:
                    if (fragmentHome == null) {
                        fragmentHome = FragmentHome.getInstance(this);
                        transaction.add(R.id.frame_main, fragmentHome);
                    } else {
                        fragmentHome.onFresh();
                        fragmentHome.reLoadMessageCount();
                        transaction.show(fragmentHome);
                    }
                    checkPosition = 0;
                    break;
                case 1:
                    // A tab-bar selection shows all products, so any earlier category is cleared;
                    // OnclickCategory goes through onTabSelectGoods to keep it.
                    categoryId = "";
                    if (fragmentGoods == null) {
                        fragmentGoods = FragmentGoods.getInstance(this);
                        transaction.add(R.id.frame_main, fragmentGoods);
                    } else {
                        fragmentGoods.manualRefresh();
                        transaction.show(fragmentGoods);
                    }
                    checkPosition = 1;
                    break;
                case 2:
                    if (fragmentCart == null) {
                        fragmentCart = new FragmentCart();
                        transaction.add(R.id.frame_main, fragmentCart);
                    } else {
                        fragmentCart.manualRefresh();
                        transaction.show(fragmentCart);
                    }
                    // The cart tab hides its own count badge while it is open.
                    mTabLayout.hideMsg(2);
                    checkPosition = 2;
                    break;
                case 3:
                    if (fragmentMy == null) {
                        fragmentMy = new FragmentMy();
                        transaction.add(R.id.frame_main, fragmentMy);
                    } else {
                        fragmentMy.freshData();
                        transaction.show(fragmentMy);
                    }
                    checkPosition = 3;
                    break;
            }
            // commitAllowingStateLoss lets the switch run even after the activity's state is
            // saved, for example when a broadcast arrives in the background. The change may be
            // lost if the activity is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onTabReselect(int position) {
        //不操作

    }

    /**
     * Performs the same goods switch as onTabSelect case 1, but keeps categoryId and leaves the
     * tab bar to the caller. When logged out the badge is left as it is.
     */
    @Override
    public void onTabSelectGoods() {
        if (UserSharedPreferences.isLogin())
            mainActivityPresenter.getShoppingCartCount(this);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        if (fragmentGoods == null) {
            fragmentGoods = FragmentGoods.getInstance(this);
            transaction.add(R.id.frame_main, fragmentGoods);
        } else {
            fragmentGoods.manualRefresh();
            transaction.show(fragmentGoods);
        }
        checkPosition = 1;
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides each fragment created so far; a null field means that tab was never added.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fragmentHome != null) {
            transaction.hide(fragmentHome);
        }
        if (fragmentGoods != null) {
            transaction.hide(fragmentGoods);
        }
        if (fragmentCart != null) {
            transaction.hide(fragmentCart);
        }
        if (fragmentMy != null) {
            transaction.hide(fragmentMy);
        }
    }


    @Override
    public void getShoppingCartCount(Object object) {
        ShoppingCartCountEntity shoppingCartCountEntity = (ShoppingCartCountEntity) object;
        int result = shoppingCartCountEntity.getShoppingCartCount();
        if (result == 0)
            mTabLayout.hideMsg(2);
        else {
            mTabLayout.showMsg(2, shoppingCartCountEntity.getShoppingCartCount());
            mTabLayout.setMsgMargin(2, -10, 5);
        }
    }

    @Override
    public String categoryId() {
        return categoryId;
    }

    @Override
    public void OnclickCategory(String categoryId) {
        this.categoryId = categoryId;
        mTabLayout.setOnTabSelectListener(null);
        mTabLayout.setCurrentTab(1);
        onTabSelectGoods();
    }

    @Override
    public void updateFragmentGoodsAddCart(int result) {

    }

    @Override
    public void recoveryListener() {
        mTabLayout.setOnTabSelectListener(this);
    }


    /**
     * Acts only when is_update is 1. The third SureDialog argument is true only when is_forced is
     * 0. Confirming starts checkUpdate; cancelling only shows a toast.
     */
    @Override
    public void updateAppOnNext(Object object) {
        updateAppEntity = (UpdateAppEntity) object;
        if (updateAppEntity.getIs_update() == 1) {
            if (sureDialog == null) {
                sureDialog = new SureDialog(this, "新版本提示!", updateAppEntity.getIs_forced() != 0 ? false : true);
                sureDialog.setCanceledOnTouchOutside(false);
                sureDialog.show();
                sureDialog.setOnClickLisenter(new DialogListener() {
                    @Override
                    public void OnSureListener() {
                        checkUpdate();
                    }

                    @Override
                    public void OnCancelListener() {
                        MyToast.showShortToast("已取消");
                    }
                });
            } else {
                if (!sureDialog.isShowing())
                    sureDialog.show();
            }
        }
    }

    @Override
    public void loadProgress(long bytesRead, long contentLength) {
        if (progressDialog != null) {
            // Converts bytes into a percentage of setMax(100), multiplying in long before dividing
            // so small fractions survive: 250 of 1000 bytes gives 25.
            int progress = (int) (100 * bytesRead / contentLength);
            progressDialog.setProgress(progress);
        }
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    /**
     * A horizontal 0–100 bar that cannot be cancelled; it stays until hideLoading dismisses it.
     */
    private void showDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在下载新版本,请耐心等待...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from onCreate so it gets no broadcasts after the activity is
        // gone.
        unregisterReceiver(broadcastReceiver);
        VegetablesApplication.finishSingleActivity(this);

    }

    /**
     * 检查更新(判断相关权限)
     */
    private void checkUpdate() {
        // On API 23 and later the download waits for storage permission; earlier versions download
        // straight from android_url.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestExternalStoragePermission();
        } else {
            mainActivityPresenter.downLoadApk(updateAppEntity.getAndroid_url());
        }
    }

    /**
     * 请求存储权限(请求读权限)
     */
    private void requestExternalStoragePermission() {
        // Only READ_EXTERNAL_STORAGE is checked. If it is already granted, the download starts
        // now; otherwise the answer comes to onRequestPermissionsResult under
        // REQUEST_EXTERNAL_STORAGE_PERMISSION.
        int permissionCheckExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheckExternal != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE_PERMISSION);
        } else {
            mainActivityPresenter.downLoadApk(updateAppEntity.getAndroid_url());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE_PERMISSION:
                // An empty grantResults, which happens when the request is interrupted, counts as
                // a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //表示用户允许权限申请
                    mainActivityPresenter.downLoadApk(updateAppEntity.getAndroid_url());
                } else {
                    //表示用户拒绝权限申请
                    MyToast.showShortToast("请开启SD卡存储权限!");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super. Instead a confirmation dialog opens, and the
        // activity finishes only after the user confirms, once SharedPreferencesUtil.clearEntity
        // has run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SureDialog sureDialog = new SureDialog(this, "确定退出菜多鲜吗?", true);
            sureDialog.setCanceledOnTouchOutside(false);
            sureDialog.show();
            sureDialog.setOnClickLisenter(new DialogListener() {
                @Override
                public void OnSureListener() {
                    SharedPreferencesUtil.clearEntity();
                    finish();
                }

                @Override
                public void OnCancelListener() {
                }
            });
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
