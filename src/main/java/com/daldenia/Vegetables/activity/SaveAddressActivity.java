/*
 * Lets the user fill in a delivery address and save it, either as a new address or as an edit of
 * an existing one, chosen by the "type" string in the "SaveAddressActivity" bundle extra. initView
 * builds the presenter and asks it for the city list. initDataOnNext receives that list, flattens
 * it into the picker's parallel lists and, in edit mode, finds the saved city and area in it. The
 * city picker and the village screen then fill city_tv and village_tv, while cityPosition and
 * areaPosition carry the chosen area to the village screen. The save button checks each field in
 * turn and then calls the presenter's add or edit request.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.http.entity.my.CityListEntity;
import com.daldenia.Vegetables.http.entity.my.ItemAddressListEntity;
import com.daldenia.Vegetables.mvp.presenter.PutAddressPresenter;
import com.daldenia.Vegetables.mvp.presenter.PutAddressPresenterImpl;
import com.daldenia.Vegetables.mvp.view.SaveAddressView;
import com.daldenia.Vegetables.utils.IntentUtil;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.widget.ClearableEditText;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveAddressActivity extends SwipeActivity implements SaveAddressView, View.OnClickListener {

    private TextView city_tv, village_tv;
    private CheckBox default_cb;
    private ClearableEditText et_content_name, et_content_tel, et_content_address;
    //选择城市和区县事件集合
    private ArrayList<String> cityList = new ArrayList<>(); //市级
    private ArrayList<ArrayList<String>> areaList = new ArrayList<>(); //县级
    /**
     * Filled alongside the other two lists but never given to the picker, which is set up with
     * only the city and area levels.
     */
    private ArrayList<ArrayList<ArrayList<String>>> districtList = new ArrayList<>(); //乡镇

    /**
     * Indexes into cityListEntity's city and area lists; -1 until a picker selection or an
     * edit-mode match sets them, and the village click asks for an area while either is -1.
     */
    private int cityPosition = -1, areaPosition = -1;
    private OptionsPickerView pvOptions;
    private PutAddressPresenter putAddressPresenter;
    private CityListEntity cityListEntity;
    private ItemAddressListEntity itemAddressListEntity;
    /**
     * cityName and areaName are set from the picker's choice and shown together in city_tv as
     * "city|area".
     */
    private String cityName, areaName, districtName;
    /**
     * Either "edit" or "add" from the launching bundle; it picks the toolbar title, whether a
     * saved address is loaded and located, and which presenter request the save button makes. Any
     * other value leaves the title unset and makes the save button do nothing.
     */
    private String type = "";
    /**
     * Request code for VillageActivity; onActivityResult reads the chosen village name back under
     * it.
     */
    public static final int CHECK_VILLAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        Bundle mBundle = getIntent().getBundleExtra("SaveAddressActivity");
        type = mBundle.getString("type");
        initView();
        // Edit mode prefills every field from the serialized address under "obj". city_tv gets the
        // same "city|area" form the picker writes, so getAddrContent builds its string the same
        // way in both modes.
        if (type.equals("edit")) {
            initToolBar("编辑地址", true, "保存");
            itemAddressListEntity = (ItemAddressListEntity) mBundle.getSerializable("obj");
            et_content_name.setText(itemAddressListEntity.getAddr_name());
            et_content_tel.setText(itemAddressListEntity.getAddr_mobile());
            et_content_address.setText(itemAddressListEntity.getAddr_detail());
            city_tv.setText(itemAddressListEntity.getAddr_city() + "|" + itemAddressListEntity.getAddr_area());
            village_tv.setText(itemAddressListEntity.getAddr_district());
            // A stored is_default of 0 leaves the box unchecked and any other value checks it;
            // is_default() later turns the box back into "1" or "0".
            default_cb.setChecked(itemAddressListEntity.getIs_default() == 0 ? false : true);
        } else if (type.equals("add")) {
            initToolBar("新增地址", true, "保存");
        }

    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        city_tv = (TextView) findViewById(R.id.city_tv);
        village_tv = (TextView) findViewById(R.id.village_tv);
        et_content_name = (ClearableEditText) findViewById(R.id.et_content_name);
        et_content_tel = (ClearableEditText) findViewById(R.id.et_content_tel);
        et_content_address = (ClearableEditText) findViewById(R.id.et_content_address);
        default_cb = (CheckBox) findViewById(R.id.default_cb);
        bt_edit = (TextView) findViewById(R.id.bt_edit);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.title_tv);
        bt_edit.setOnClickListener(this);
        city_tv.setOnClickListener(this);
        village_tv.setOnClickListener(this);
        pvOptions = new OptionsPickerView(context);
        // The city list is requested at once, and its answer comes back through initDataOnNext;
        // until then the picker lists are empty and both positions stay -1.
        putAddressPresenter = new PutAddressPresenterImpl(this, this);
        //获取城市数据
        putAddressPresenter.getCityList();
    }

    @Override
    public void initDataOnNext(Object entity) {
        cityListEntity = (CityListEntity) entity;
        analysisCityList();
        // Positions are looked up only after the lists are built, and only in edit mode, since add
        // mode starts with no area chosen.
        if (type.equals("edit")) {
            verificationPosition();
        }
    }

    @Override
    public void editSuccessOnNext() {
        SaveAddressActivity.this.onBackPressed();
    }

    @Override
    public void analysisCityList() {
        try {
            // Example: city A with no areas and city B with areas X and Y give cityList [B],
            // areaList [[X, Y]] and districtList [[districts of X, districts of Y]].
            for (int i = 0; i < cityListEntity.getCityList().size(); i++) {
                ArrayList<ArrayList<String>> townListSecond = new ArrayList<>();
                // A city with no areas is left out of all three lists, so they stay parallel:
                // the picker offers only cities that have areas.
                if (cityListEntity.getCityList().get(i).getAreaList() != null &&
                        cityListEntity.getCityList().get(i).getAreaList().size() > 0) {
                    ArrayList<String> itemCityList = new ArrayList<>(); //县级
                    for (int c = 0; c < cityListEntity.getCityList().get(i).getAreaList().size(); c++) {
                        itemCityList.add(cityListEntity.getCityList().get(i).getAreaList().get(c).getAreaName());
                        ArrayList<String> itemTownList = new ArrayList<>(); //乡镇
                        for (int t = 0; t < cityListEntity.getCityList().get(i).getAreaList().get(c).getDistrictList().size(); t++) {
                            itemTownList.add(cityListEntity.getCityList().get(i).getAreaList().get(c).getDistrictList().get(t).getDistrictName());
                        }
                        townListSecond.add(itemTownList);
                    }
                    cityList.add(cityListEntity.getCityList().get(i).getCityName()); //市级
                    districtList.add(townListSecond);
                    areaList.add(itemCityList);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Matches the saved city and area by name against the unfiltered cityListEntity, so
     * cityPosition indexes the entity's list, not cityList. The city loop does not stop at a
     * match, so the last city with that name wins, while the area loop stops at its first match. A
     * matched city with no matching area leaves areaPosition at -1, and no match at all leaves
     * both at -1; the null test in the inner loop's condition ends it at once for a city without
     * areas.
     */
    private void verificationPosition() {
        for (int i = 0; i < cityListEntity.getCityList().size(); i++) {
            if (cityListEntity.getCityList().get(i).getCityName().equals(itemAddressListEntity.getAddr_city())) {
                cityPosition = i;
                for (int j = 0; cityListEntity.getCityList().get(i).getAreaList() != null && j < cityListEntity.getCityList().get(i).getAreaList().size(); j++) {
                    if (cityListEntity.getCityList().get(i).getAreaList().get(j).getAreaName().equals(itemAddressListEntity.getAddr_area())) {
                        areaPosition = j;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void selectCity() {
        try {
            // Only two levels are shown, the chosen city's areas beside it, and the picker opens
            // on the first city and area each time rather than on the current choice.
            pvOptions.setPicker(cityList, areaList, true);
            pvOptions.setTitle("选择配送地址");
            pvOptions.setCyclic(false, false, false);
            //默认选中
            pvOptions.setSelectOptions(0, 0, 0);
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    //返回的分别是三个级别的选中位置
                    areaPosition = option2;
                    cityName = cityList.get(options1);
                    // cityList leaves out the cities with no areas, so the city's index in
                    // cityListEntity is found by its name.
                    for (int i = 0; i < cityListEntity.getCityList().size(); i++) {
                        if (cityListEntity.getCityList().get(i).getCityName().equals(cityName)) cityPosition = i;
                    }
                    areaName = areaList.get(options1).get(option2);
                    city_tv.setText(cityName + "|" + areaName);
                    // A village belongs to one area, so picking an area clears the village chosen
                    // before.
                    village_tv.setText("");
                }
            });
            pvOptions.show();
        } catch (Exception e) {

        }
    }

    /**
     * 获取地址id
     */
    @Override
    public String getAddrId() {
        return String.valueOf(itemAddressListEntity.getId());
    }

    /**
     * 获取地址姓名
     */
    @Override
    public String getAddrName() {
        return et_content_name.getText().toString();
    }

    /**
     * 获取地址电话
     */
    @Override
    public String getAddrMobile() {
        return et_content_tel.getText().toString();
    }

    /**
     * 获取地址详情
     */
    @Override
    public String getAddrDetail() {
        return et_content_address.getText().toString();
    }

    /**
     * 获取默认地址
     */
    @Override
    public String is_default() {
        return default_cb.isChecked() ? "1" : "0";
    }

    /**
     * 获取地址内容
     */
    @Override
    public String getAddrContent() {
        // Example: city_tv "A|X" and village "V" give "A|X|V"; an empty city_tv gives "" even if a
        // village is set, and an empty village gives "A|X|".
        return city_tv.getText().toString().isEmpty() ? "" : city_tv.getText().toString() + "|" + getVillageName();
    }

    @Override
    public String getVillageName() {
        // Empty until a village comes back from VillageActivity or, in edit mode, from the saved
        // address; picking a new area clears it.
        return village_tv.getText().toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键 pvOptions 显示时使其消失，否则关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key first closes an open picker and returns false; with no picker showing,
            // the activity finishes and the key is reported handled. Other keys return false
            // without reaching the superclass.
            if (pvOptions.isShowing()) {
                pvOptions.dismiss();
            } else {
                this.finish();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data sets village_tv, whatever its resultCode; a result with no
        // data leaves the village as it was.
        switch (requestCode) {
            case CHECK_VILLAGE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String villageName = bundle.getString("villageName");
                    village_tv.setText(villageName);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_tv:
                selectCity();
                break;
            case R.id.village_tv:
                // Both positions are used as indexes, so an area shown but not found in the loaded
                // data (or shown before the data has come) has to be chosen again.
                if (getAddrContent() == null || getAddrContent().isEmpty() || cityPosition < 0 || areaPosition < 0) {
                    MyToast.showShortToast("请先选择区域");
                    break;
                }
                Bundle bundle = new Bundle();
                // The area object is taken from cityListEntity, not from the picker lists, which
                // is why cityPosition must index the entity's list; the current village name is
                // sent along with it.
                bundle.putSerializable("obj", (Serializable) cityListEntity.getCityList().get(cityPosition).getAreaList().get(areaPosition));
                bundle.putSerializable("villageName", getVillageName());
                IntentUtil.StartActivityForResult(context, VillageActivity.class,CHECK_VILLAGE,bundle);
                break;
            case R.id.bt_edit:
                // Checks run in form order and stop at the first empty field with its own toast;
                // getAddrContent is empty only while no area has been chosen.
                if (getAddrName().isEmpty()) {
                    MyToast.showLongToast("请先填写姓名");
                    break;
                }
                if (getAddrMobile().isEmpty()) {
                    MyToast.showLongToast("请先填写手机号码");
                    break;
                }
                if (getAddrContent().isEmpty()) {
                    MyToast.showLongToast("请先选择区域");
                    break;
                }
                if (getVillageName().isEmpty()) {
                    MyToast.showLongToast("请先选择小区");
                    break;
                }
                if (getAddrDetail().isEmpty()) {
                    MyToast.showLongToast("请先填写详细地址");
                    break;
                }
                // With every field filled, type decides whether the add or the edit request goes
                // to the presenter.
                if (type.equals("edit")) {
                    putAddressPresenter.editDeliveryAddress();
                } else if (type.equals("add")) {
                    putAddressPresenter.addDeliveryAddress();
                }
                break;
        }
    }
}
