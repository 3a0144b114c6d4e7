/*
 * Lets the user pick one district from an area's district list and returns the chosen district
 * name to the caller. onCreate reads the area entity and the current name from the bundle extra
 * "VillageActivity", then initView preselects the matching district and binds the list to the
 * adapter. The adapter reports taps through OnClickItemCallBack, which keeps a single selection
 * and records its index in checkPosition. The toolbar button then sends that district's name back
 * with result code 1 and closes the screen.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.adapter.VillageRecycleViewAdapter;
import com.daldenia.Vegetables.http.entity.my.ItemAreaListEntity;
import com.daldenia.Vegetables.http.entity.my.ItemDistrictListEntity;
import com.daldenia.Vegetables.mvp.view.VillageView;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.recycleView.DividerLinearItemDecoration;

public class VillageActivity extends SwipeActivity implements VillageView, View.OnClickListener {

    private RecyclerView village_rv;
    private ItemAreaListEntity itemAreaListEntity;
    private VillageRecycleViewAdapter villageRecycleViewAdapter;
    private String villageName;
    /**
     * Index in the district list of the selected district, or -1 while none is selected; the
     * toolbar button refuses to return a result while it is -1.
     */
    private int checkPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village);
        // The caller must supply this bundle with an ItemAreaListEntity under "obj" and a non-null
        // String under "villageName"; an empty name means nothing is preselected.
        Bundle bundle = getIntent().getBundleExtra("VillageActivity");
        itemAreaListEntity = (ItemAreaListEntity) bundle.getSerializable("obj");
        villageName = (String) bundle.getSerializable("villageName");
        initView();
    }

    @Override
    public void initView() {
        village_rv = (RecyclerView) findViewById(R.id.village_rv);
        bt_edit = ((TextView) findViewById(R.id.bt_edit));
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);

        initToolBar(itemAreaListEntity.getAreaName(), true, "选择");
        bt_edit.setOnClickListener(this);

        // Preselects the first district whose name equals the passed name by setting its select
        // flag on the same entity the adapter is given; with no match checkPosition stays -1.
        if (!villageName.isEmpty()) {
            for (int i = 0; i < itemAreaListEntity.getDistrictList().size(); i++) {
                if (itemAreaListEntity.getDistrictList().get(i).getDistrictName().equals(villageName)) {
                    checkPosition = i;
                    itemAreaListEntity.getDistrictList().get(i).setSelect(true);
                    break;
                }
            }
        }

        villageRecycleViewAdapter = new VillageRecycleViewAdapter(context, itemAreaListEntity.getDistrictList(), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        village_rv.setLayoutManager(linearLayoutManager);
        village_rv.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.line_black));
        village_rv.setAdapter(villageRecycleViewAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void OnClickItemCallBack(int position) {
        // Clears the old row's flag before setting the new one, so at most one district is
        // flagged; e.g. selected 2, tap 5 gives 2 false, 5 true, checkPosition 5. Tapping the
        // selected row clears and re-sets it, so it stays selected.
        if (checkPosition != -1) {
            itemAreaListEntity.getDistrictList().get(checkPosition).setSelect(false);
            itemAreaListEntity.getDistrictList().get(position).setSelect(true);
        } else {
            itemAreaListEntity.getDistrictList().get(position).setSelect(true);
        }
        checkPosition = position;
        // A full refresh redraws both the old and the new row.
        villageRecycleViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_edit:
                if (checkPosition == -1) {
                    MyToast.showShortToast("请选择小区");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("villageName", itemAreaListEntity.getDistrictList().get(checkPosition).getDistrictName());
                    // The caller must check for result code 1 and read the name under
                    // "villageName".
                    setResult(1, intent);
                    onBackPressed();
                }
                break;
        }
    }
}
