/*
 * Shows the user's profile (nickname, sex, birthday, email) and saves edits to it. The activity is
 * the view for a presenter. When the screen opens, it binds its widgets and asks the presenter to
 * load data, and initData fills the fields from a UserDetailEntity. Birthday and sex are picked in
 * dialogs that write the choice straight into their text views. The getters read those views back
 * as strings. Saving needs a non-empty nickname; on success the nickname is copied into the
 * locally stored user and a "fresh_member" broadcast is sent.
 */
package com.daldenia.Vegetables.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.activity.base.SwipeActivity;
import com.daldenia.Vegetables.http.entity.my.UserDetailEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.mvp.presenter.PersonalProfilePresenter;
import com.daldenia.Vegetables.mvp.presenter.PersonalProfilePresenterImpl;
import com.daldenia.Vegetables.mvp.view.PersonalProfileView;
import com.daldenia.Vegetables.utils.MyToast;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PersonalProfileActivity extends SwipeActivity implements PersonalProfileView,View.OnClickListener {

    private TextView birthday_tv;//生日
    private TextView  sex_tv;//性别
    private EditText nick_name_et;//昵称
    private EditText email_et;
    /**
     * Labels for the sex picker. The picker's selected index maps straight into this array, so
     * this order is both the display order and the text written into sex_tv.
     */
    private String[] sex_List=new String[]{"男","女"};
    private PersonalProfilePresenter personalProfilePresenter;
    /**
     * Built on the first birthday click and reused afterwards, so its range, start time and
     * listener are set only once.
     */
    private TimePickerView timePickerView;
    /**
     * Created once in initView; selectSex sets its items, title and listener again on every call.
     */
    private OptionsPickerView pvOptions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_profile);
        initView();
    }

    @Override
    public void initView() {
        birthday_tv = (TextView) findViewById(R.id.birthday_tv);
        sex_tv = (TextView)findViewById(R.id.sex_tv);
        nick_name_et = (EditText)findViewById(R.id.nick_name_et);
        email_et = (EditText)findViewById(R.id.email_et);
        // bt_edit, toolbar and textTitle are not declared in this class; they are assigned here
        // before initToolBar is called.
        bt_edit = (TextView)findViewById(R.id.bt_edit);
        toolbar = (Toolbar)findViewById(R.id.toolbar_comm);
        textTitle = (TextView)findViewById( R.id.title_tv);
        initToolBar("个人资料",true,"保存");
        birthday_tv.setOnClickListener(this);
        sex_tv.setOnClickListener(this);
        bt_edit.setOnClickListener(this);
        pvOptions = new OptionsPickerView(context);
        // Created last, once every view field is bound, because the presenter is given this
        // activity as its view and initData is requested right away.
        personalProfilePresenter = new PersonalProfilePresenterImpl(this,this);
        personalProfilePresenter.initData();
    }

    @Override
    public void initData(Object obj) {
        // The cast assumes the presenter passes a UserDetailEntity; any other type throws
        // ClassCastException.
        UserDetailEntity userDetailEntity = (UserDetailEntity)obj;
        nick_name_et.setText(userDetailEntity.getNick_name());
        sex_tv.setText(userDetailEntity.getSex());
        birthday_tv.setText(userDetailEntity.getBirthday());
        email_et.setText(userDetailEntity.getEmail());
    }

    @Override
    public void selectBirthDay() {
        if (timePickerView==null){
            timePickerView = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            // The range covers the last hundred years up to now: in year Y the picker offers Y-100
            // through Y.
            timePickerView.setRange(year-100,year);
            Date curDate = new Date(System.currentTimeMillis());
            // The picker starts at today, not at the birthday already shown in birthday_tv.
            timePickerView.setTime(curDate);
            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // Dates are zero-padded, for example the ninth of March becomes "-03-09". This
                    // string is exactly what getBirthDay later returns.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    birthday_tv.setText(sDateFormat.format(date));
                }
            });
            timePickerView.show();
        }else {
            timePickerView.show();
        }
    }

    @Override
    public void selectSex() {
       try {
           // The array is copied into a new list on each call because setPicker takes an
           // ArrayList.
           ArrayList<String> strings = new ArrayList<>();
           for (int i=0;i<sex_List.length;i++){
               strings.add(sex_List[i]);
           }
           pvOptions.setPicker(strings);
           pvOptions.setTitle("选择性别");
           pvOptions.setCyclic(false, false, false);
           // The picker always opens on the first entry, whatever sex_tv currently shows.
           pvOptions.setSelectOptions(0,0,0);
           pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
               @Override
               public void onOptionsSelect(int options1, int option2, int options3) {
                   // options1 is the row index in strings, which has the same order as sex_List.
                   sex_tv.setText(sex_List[options1]);
               }
           });
           pvOptions.show();
       }catch (Exception e){

       }
    }

    @Override
    public String getNickName() {
        // The getters read the widgets at the moment they are called, so the presenter sees
        // whatever is on screen when it submits.
        return nick_name_et.getText().toString();
    }

    @Override
    public String getSex() {
        return sex_tv.getText().toString();
    }

    @Override
    public String getBirthDay() {
        return birthday_tv.getText().toString();
    }

    @Override
    public String getEmail() {
        return email_et.getText().toString();
    }

    @Override
    public void editSuccessOnNext(Object obj) {
            // Only the nickname is written back to the stored user; the sex, birthday and email
            // changes are not cached here.
            UserEntity userEntity = UserSharedPreferences.returnUserEntity();//个人用户信息
            userEntity.setNick_name(getNickName());
            UserSharedPreferences.saveUserEntity(userEntity);
            Intent intent = new Intent();
            // Any receiver registered for the "fresh_member" action can reload member info after
            // the save.
            intent.setAction("fresh_member");
            sendBroadcast(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.sex_tv:
                selectSex();
                break;
            case R.id.birthday_tv:
                selectBirthDay();
                break;
            case R.id.bt_edit:
                // Only the nickname is checked, and only for an empty string; a nickname made only
                // of spaces passes.
                if (getNickName().isEmpty()){
                    MyToast.showShortToast("请输入昵称");
                }else {
                    personalProfilePresenter.submitModify();
                }
                break;
        }
    }
}
