/*
 * Shows the customer-service contact screen with a phone number, working hours and three images.
 * initView binds the views and the toolbar, then asks ServicePresenterImpl for the data. The data
 * comes back through initData(Object), which fills those views.
 */
package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.http.entity.my.ServiceEntity;
import com.daldenia.Vegetables.mvp.presenter.ServicePresenter;
import com.daldenia.Vegetables.mvp.presenter.ServicePresenterImpl;
import com.daldenia.Vegetables.mvp.view.ServiceView;

public class ServiceActivity extends SwipeActivity implements ServiceView {
    private TextView tel_tv, time_tv;
    private ImageView vip_one_iv, vip_two_iv, vip_three_iv;
    private ServicePresenter servicePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianxikefu);
        initView();
    }

    @Override
    public void initView() {
        tel_tv = (TextView) findViewById(R.id.tel_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        vip_one_iv = (ImageView) findViewById(R.id.vip_one_iv);
        vip_two_iv = (ImageView) findViewById(R.id.vip_two_iv);
        vip_three_iv = (ImageView) findViewById(R.id.vip_three_iv);

        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("我的客服", false, "");

        // Created only after the views are bound, since initData writes into them.
        servicePresenter = new ServicePresenterImpl(this, this);
        servicePresenter.initData();
    }

    @Override
    public void initData(Object object) {
        // The presenter must hand over a ServiceEntity; any other type fails this cast.
        ServiceEntity serviceEntity = (ServiceEntity) object;
        tel_tv.setText(serviceEntity.getKefuTel());
        time_tv.setText(serviceEntity.getWorkTime());
        // Glide loads each URL in the background and sets the image when it arrives; the three
        // loads are independent of each other.
        Glide.with(context).load(serviceEntity.getImgUrl1()).into(vip_one_iv);
        Glide.with(context).load(serviceEntity.getImgUrl2()).into(vip_two_iv);
        Glide.with(context).load(serviceEntity.getImgUrl3()).into(vip_three_iv);
    }
}
