package com.daldenia.Vegetables.frament;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.CanReceiveCouponActivity;
import com.daldenia.Vegetables.activity.MessageActivity;
import com.daldenia.Vegetables.activity.SearchActivity;
import com.daldenia.Vegetables.activity.ServiceActivity;
import com.daldenia.Vegetables.activity.SpecialGoodsListActivity;
import com.daldenia.Vegetables.adapter.MainTypeRecycleViewAdapter;
import com.daldenia.Vegetables.adapter.SpecialRecycleViewAdapter;
import com.daldenia.Vegetables.adapter.ThemeRecycleViewAdapter;
import com.daldenia.Vegetables.app.VegetablesApplication;
import com.daldenia.Vegetables.http.entity.main.HomeCategoryEntity;
import com.daldenia.Vegetables.http.entity.main.HomeEntity;
import com.daldenia.Vegetables.http.entity.my.NoReadMessageEntity;
import com.daldenia.Vegetables.mvp.presenter.FragmentHomePresenter;
import com.daldenia.Vegetables.mvp.presenter.FragmentHomePresenterImpl;
import com.daldenia.Vegetables.mvp.view.FragmentHomeView;
import com.daldenia.Vegetables.mvp.view.MainActivityView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.daldenia.Vegetables.utils.ViewHelpUtil;
import com.daldenia.Vegetables.utils.glide.GlideImageLoader;
import com.daldenia.Vegetables.utils.recycleView.DividerGridItemDecoration;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;
import com.daldenia.Vegetables.utils.recycleView.ScrollGridLayoutManager;
import com.daldenia.Vegetables.utils.recycleView.ScrollLinearLayoutManager;
import com.daldenia.Vegetables.widget.ObservableScrollView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link FragmentHome#getInstance(MainActivityView)} factory method to
 * create an instance of this fragment.
 */
public class FragmentHome extends Fragment implements FragmentHomeView, View.OnClickListener, ObservableScrollView.ScrollViewListener {


    private HomeEntity homeEntity;
    private HomeCategoryEntity homeCategoryEntity;


    private MainActivityView mainActivityView;

    private FragmentHomePresenter fragmentHomePresenter;

    public FragmentHome() {
        // Required empty public constructor
    }

    /**
     * 获取示例
     */
    public static FragmentHome getInstance(MainActivityView _mainActivityView) {
        FragmentHome fragment = new FragmentHome();
        fragment.mainActivityView = _mainActivityView;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tab the system re-creates with its screen comes without getInstance: it takes its host.
        if (mainActivityView == null)
            mainActivityView = (MainActivityView) getActivity();
        fragmentHomePresenter = new FragmentHomePresenterImpl(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewflipper = (ViewFlipper) view.findViewById(R.id.viewflipper);
        banner = (Banner) view.findViewById(R.id.banner);
        oval_iv = (ImageView) view.findViewById(R.id.oval_iv);
        recyclerview_type = (RecyclerView) view.findViewById(R.id.recyclerview_type);
        recyclerview_special = (RecyclerView) view.findViewById(R.id.recyclerview_special);
        recyclerview_theme = (RecyclerView) view.findViewById(R.id.recyclerview_theme);
        special_more_tv = (TextView) view.findViewById(R.id.special_more_tv);
        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        spike_ly = (LinearLayout) view.findViewById(R.id.spike_ly);
        special_ly = (LinearLayout) view.findViewById(R.id.special_ly);
        header_layout = (LinearLayout) view.findViewById(R.id.header_layout);
        search_layout = (RelativeLayout) view.findViewById(R.id.search_layout);
        service_iv = (ImageView) view.findViewById(R.id.service_iv);
        message_iv = (ImageView) view.findViewById(R.id.message_iv);
        img_activity = (ImageView) view.findViewById(R.id.img_activity);
        activity_layout = (RelativeLayout) view.findViewById(R.id.activity_layout);

        spike_ly.setOnClickListener(this);
        service_iv.setOnClickListener(this);
        message_iv.setOnClickListener(this);
        search_layout.setOnClickListener(this);
        special_more_tv.setOnClickListener(this);
        scrollView.setScrollViewListener(this);
        img_activity.setOnClickListener(this);

        ViewHelpUtil.setViewLayoutParams(banner, VegetablesApplication.screenWidth, VegetablesApplication.screenWidth * 400 / 768);
        //轮播点击
        viewflipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                IntentUtil.StartActivity(getActivity(), SpecialGoodsListActivity.class, bundle);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentHomePresenterImpl.isFresh = false;
        fragmentHomePresenter.initRequestData(getActivity());
        fragmentHomePresenter.initRequestGoodsData(getActivity());
        if (UserSharedPreferences.isLogin()) {
            fragmentHomePresenter.getMessageCount(getActivity());
        }
    }

    @Override
    public void getDataReturn(Object object) {
        homeEntity = (HomeEntity) object;
        initData();
    }

    @Override
    public void updateData(Object object) {
        if (homeEntity == null) {
            homeEntity = (HomeEntity) object;
            initData();
        } else {
            homeEntity = (HomeEntity) object;
            List<String> images = new ArrayList<String>();
            for (int i = 0; i < homeEntity.getCarousel_list().size(); i++) {
                images.add(homeEntity.getCarousel_list().get(i).getImg_url());
            }
            //设置banner
            banner.setImages(images).setImageLoader(new GlideImageLoader()).setDelayTime(3000).start();

            //设置轮播
            viewflipper.stopFlipping();
            viewflipper.removeAllViews();
            // Two sales a page; an odd last one has its page alone.
            for (int i = 0; i < (homeEntity.getSpike_list().size() + 1) / 2; i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_news, null, false);
                TextView first_news_tv = (TextView) view.findViewById(R.id.first_news_tv);
                TextView second_news_tv = (TextView) view.findViewById(R.id.second_news_tv);
                first_news_tv.setText(homeEntity.getSpike_list().get(2 * i).getTitle());
                if (2 * i + 1 < homeEntity.getSpike_list().size())
                    second_news_tv.setText(homeEntity.getSpike_list().get(2 * i + 1).getTitle());
                viewflipper.addView(view);
            }
            viewflipper.startFlipping();
            //设置活动
            if (homeEntity.getImgCoupon() != null && !homeEntity.getImgCoupon().isEmpty()) {
                activity_layout.setVisibility(View.VISIBLE);
                ViewHelpUtil.setViewLayoutParams(img_activity, VegetablesApplication.screenWidth, VegetablesApplication.screenWidth * 171 / 600);
                Glide.with(getActivity()).load(homeEntity.getImgCoupon()).into(img_activity);
            } else {
                activity_layout.setVisibility(View.GONE);
            }
            //设置分类: new adapters, as each keeps the list of the entity it was made with
            mainTypeRecycleViewAdapter = new MainTypeRecycleViewAdapter(getActivity(), mainActivityView, homeEntity.getCategory_list());
            recyclerview_type.setAdapter(mainTypeRecycleViewAdapter);
            //设置特惠
            if (specialRecycleViewAdapter != null) {
                specialRecycleViewAdapter = new SpecialRecycleViewAdapter(getActivity(), homeEntity.getSpecial_offer_list());
                recyclerview_special.setAdapter(specialRecycleViewAdapter);
            } else {
                specialRecycleViewAdapter = new SpecialRecycleViewAdapter(getActivity(), homeEntity.getSpecial_offer_list());
                ScrollGridLayoutManager gridLayoutManager2 = new ScrollGridLayoutManager(getActivity(), 3);
                gridLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);
                recyclerview_special.setLayoutManager(gridLayoutManager2);
                recyclerview_special.setAdapter(specialRecycleViewAdapter);
            }
        }
    }

    @Override
    public void getGoodsDataReturn(Object object) {
        homeCategoryEntity = (HomeCategoryEntity) object;
        initGoodsData();
    }

    @Override
    public void updateDataGoodsData(Object object) {
        if (homeCategoryEntity == null) {
            homeCategoryEntity = (HomeCategoryEntity) object;
            initGoodsData();
        } else {
            homeCategoryEntity = (HomeCategoryEntity) object;
            themeRecycleViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMessageCount(Object object) {
        NoReadMessageEntity noReadMessageEntity = (NoReadMessageEntity) object;
        if (noReadMessageEntity.getNo_read_message_count() > 0) {
            oval_iv.setVisibility(View.VISIBLE);
        } else {
            oval_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void reLoadMessageCount() {
        if (UserSharedPreferences.isLogin()) {
            fragmentHomePresenter.getMessageCount(getActivity());
        }
    }

    @Override
    public void onFresh() {
        if (homeEntity == null) {
            FragmentHomePresenterImpl.isFresh = false;
            fragmentHomePresenter.initRequestData(getActivity());
        } else {
            FragmentHomePresenterImpl.isFresh = true;
            fragmentHomePresenter.initRequestData(getActivity());
        }
        if (homeCategoryEntity == null) {
            FragmentHomePresenterImpl.isFresh = false;
            fragmentHomePresenter.initRequestGoodsData(getActivity());
        }
    }

    private Banner banner;
    private ViewFlipper viewflipper;
    private RecyclerView recyclerview_type;
    private RecyclerView recyclerview_special;
    private RecyclerView recyclerview_theme;

    private TextView special_more_tv;
    private ObservableScrollView scrollView;
    private LinearLayout spike_ly, special_ly, header_layout;
    private RelativeLayout search_layout;
    private ImageView oval_iv, service_iv, message_iv, img_activity;
    private RelativeLayout activity_layout;

    private MainTypeRecycleViewAdapter mainTypeRecycleViewAdapter;
    private SpecialRecycleViewAdapter specialRecycleViewAdapter;
    private ThemeRecycleViewAdapter themeRecycleViewAdapter;

    private void initData() {
        List<String> images = new ArrayList<String>();
        for (int i = 0; i < homeEntity.getCarousel_list().size(); i++) {
            images.add(homeEntity.getCarousel_list().get(i).getImg_url());
        }
        //设置banner
        banner.setImages(images).setImageLoader(new GlideImageLoader()).setDelayTime(3000).start();
        //设置分类
        mainTypeRecycleViewAdapter = new MainTypeRecycleViewAdapter(getActivity(), mainActivityView, homeEntity.getCategory_list());
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(getActivity(), 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview_type.addItemDecoration(new DividerGridItemDecoration(getActivity(), 1));
        recyclerview_type.setLayoutManager(gridLayoutManager);
        recyclerview_type.setAdapter(mainTypeRecycleViewAdapter);
        //设置活动
        if (homeEntity.getImgCoupon() != null && !homeEntity.getImgCoupon().isEmpty()) {
            activity_layout.setVisibility(View.VISIBLE);
            ViewHelpUtil.setViewLayoutParams(img_activity, VegetablesApplication.screenWidth, VegetablesApplication.screenWidth * 171 / 600);
            Glide.with(getActivity()).load(homeEntity.getImgCoupon()).into(img_activity);
        } else {
            activity_layout.setVisibility(View.GONE);
        }
        //如果没有抢购就隐藏
        if (homeEntity.getSpike_list().size() == 0) {
            spike_ly.setVisibility(View.GONE);
        } else {
            //设置轮播
            viewflipper.stopFlipping();
            viewflipper.removeAllViews();
            // Two sales a page; an odd last one has its page alone.
            for (int i = 0; i < (homeEntity.getSpike_list().size() + 1) / 2; i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_news, null, false);
                TextView first_news_tv = (TextView) view.findViewById(R.id.first_news_tv);
                TextView second_news_tv = (TextView) view.findViewById(R.id.second_news_tv);
                first_news_tv.setText(homeEntity.getSpike_list().get(2 * i).getTitle());
                if (2 * i + 1 < homeEntity.getSpike_list().size())
                    second_news_tv.setText(homeEntity.getSpike_list().get(2 * i + 1).getTitle());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "2");
                        IntentUtil.StartActivity(getActivity(), SpecialGoodsListActivity.class, bundle);
                    }
                });
                viewflipper.addView(view);
            }
            viewflipper.startFlipping();
        }
        //如果没有特惠就隐藏
        if (homeEntity.getSpecial_offer_list().size() == 0) {
            special_ly.setVisibility(View.GONE);
        } else {
            //设置特惠
            specialRecycleViewAdapter = new SpecialRecycleViewAdapter(getActivity(), homeEntity.getSpecial_offer_list());
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getActivity(), 3);
            gridLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);
            recyclerview_special.setLayoutManager(gridLayoutManager2);
            recyclerview_special.setAdapter(specialRecycleViewAdapter);
        }

    }

    private void initGoodsData() {
        //设置专题
        themeRecycleViewAdapter = new ThemeRecycleViewAdapter(getActivity(), mainActivityView, homeCategoryEntity.getCategory_article_list());
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview_theme.setLayoutManager(linearLayoutManager);
        recyclerview_theme.addItemDecoration(new DividerLinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.line_white));
        recyclerview_theme.setAdapter(themeRecycleViewAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spike_ly:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "2");
                IntentUtil.StartActivity(getActivity(), SpecialGoodsListActivity.class, bundle1);
                break;
            case R.id.img_activity:
                IntentUtil.StartActivity(getActivity(), CanReceiveCouponActivity.class);
                break;
            case R.id.special_more_tv:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                IntentUtil.StartActivity(getActivity(), SpecialGoodsListActivity.class, bundle);
                break;
            case R.id.service_iv:
                IntentUtil.StartActivity(getActivity(), ServiceActivity.class);
                break;
            case R.id.message_iv:
                if (UserSharedPreferences.isLogin()) {
                    IntentUtil.StartActivity(getActivity(), MessageActivity.class);
                } else {
                    IntentUtil.StartLoginActivity(getActivity());
                }
                break;
            case R.id.search_layout:
                IntentUtil.StartActivity(getActivity(), SearchActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // 滚动距离越大，透明度越大
        if (y <= banner.getHeight()) {
            float scale = (float) y / banner.getHeight();
            float alpha = (255 * scale);
            header_layout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        }

    }
}
