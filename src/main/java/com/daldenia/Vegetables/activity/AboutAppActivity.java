/*
 * Fills the about screen from the installed package's own metadata. onCreate inflates the layout,
 * initView binds the views and the shared toolbar, then initData writes the icon, label and
 * version into them. That order matters, because initData uses the view fields that initView sets.
 */
package com.daldenia.Vegetables.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;

/**
 * 关于APP：应用图标、名称和版本号，取自 PackageManager
 */
public class AboutAppActivity extends SwipeActivity {
    private ImageView mIconIv;
    private TextView mNameTv;
    private TextView mVersionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        initView();
        initData();
    }

    public void initView() {
        mIconIv = (ImageView) findViewById(R.id.app_icon_iv);
        mNameTv = (TextView) findViewById(R.id.app_name_tv);
        mVersionTv = (TextView) findViewById(R.id.app_version_tv);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        // The toolbar, title and bt_edit fields belong to the base class and must be assigned
        // before initToolBar, which reads all three; passing false hides bt_edit.
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        initToolBar("关于APP", false, "");
    }

    public void initData() {
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = getApplicationInfo();
        mIconIv.setImageDrawable(packageManager.getApplicationIcon(applicationInfo));
        mNameTv.setText(packageManager.getApplicationLabel(applicationInfo));
        try {
            // Flags 0 requests no extra package details, since only versionName is read; on
            // failure the exception is only printed and the version text keeps its layout default.
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            mVersionTv.setText("版本号：" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
