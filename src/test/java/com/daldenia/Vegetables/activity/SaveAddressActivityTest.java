package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.ItemAddressListEntity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SaveAddressActivityTest extends OrderSteps {

    static String text(SaveAddressActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(SaveAddressActivity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens the village list, taps the row and takes it with "选择". */
    static void chooseVillage(SaveAddressActivity screen, int position) {
        screen.findViewById(R.id.village_tv).performClick();
        VillageActivity villages = (VillageActivity) next(screen);
        row((RecyclerView) villages.findViewById(R.id.village_rv), position).performClick();
        villages.findViewById(R.id.bt_edit).performClick();
        returnResult(screen, villages);
    }

    static void save(final SaveAddressActivity screen) {
        screen.findViewById(R.id.bt_edit).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() { return screen.isFinishing(); }
        });
    }

    @Test
    public void addsAnAddressWithTheAreaPickerAndAVillage() {
        loggedInUser();
        MyAddressActivity list = MyAddressActivityTest.fromMyTab();
        list.findViewById(R.id.add_new_bt).performClick();
        SaveAddressActivity screen = (SaveAddressActivity) next(list);
        idle();
        assertEquals("新增地址", text(screen, R.id.title_tv));
        type(screen, R.id.et_content_name, "赵六");
        type(screen, R.id.et_content_tel, "13700003333");
        screen.findViewById(R.id.city_tv).performClick();
        pick(1, 1);
        assertEquals("宁波市|鄞州区", text(screen, R.id.city_tv));
        chooseVillage(screen, 1);
        assertEquals("东柳坊", text(screen, R.id.village_tv));
        type(screen, R.id.et_content_address, "5幢502");
        save(screen);

        ItemAddressListEntity saved = addresses().getUser_addressList().get(0);
        assertEquals("赵六 13700003333 宁波市 鄞州区 东柳坊 5幢502",
                saved.getAddr_name() + " " + saved.getAddr_mobile() + " " + saved.getAddr_city() + " "
                        + saved.getAddr_area() + " " + saved.getAddr_district() + " " + saved.getAddr_detail());
    }

    @Test
    public void editsAnAddressFromTheListInEditMode() {
        customerWithAddress();
        MyAddressActivity list = MyAddressActivityTest.fromMyTab();
        awaitText(root(list), "王小二");
        list.findViewById(R.id.bt_edit).performClick();
        row(MyAddressActivityTest.rowsOf(list), 0).performClick();
        SaveAddressActivity screen = (SaveAddressActivity) next(list);
        idle();
        assertEquals("编辑地址", text(screen, R.id.title_tv));
        assertEquals("杭州市|西湖区", text(screen, R.id.city_tv));
        assertEquals("翠苑一区", text(screen, R.id.village_tv));

        chooseVillage(screen, 2);
        type(screen, R.id.et_content_tel, "13900009999");
        save(screen);

        ItemAddressListEntity saved = addresses().getUser_addressList().get(0);
        assertEquals(1, addresses().getUser_addressList().size());
        assertEquals("嘉绿苑 13900009999", saved.getAddr_district() + " " + saved.getAddr_mobile());
    }

    @Test
    public void emptyFieldsAreRefusedOneByOne() {
        loggedInUser();
        Bundle bundle = new Bundle();
        bundle.putString("type", "add");
        SaveAddressActivity screen = start(SaveAddressActivity.class, bundle);
        idle();
        screen.findViewById(R.id.bt_edit).performClick();
        assertEquals("请先填写姓名", toast());
        type(screen, R.id.et_content_name, "赵六");
        screen.findViewById(R.id.bt_edit).performClick();
        assertEquals("请先填写手机号码", toast());
        type(screen, R.id.et_content_tel, "13700003333");
        screen.findViewById(R.id.bt_edit).performClick();
        assertEquals("请先选择区域", toast());
        screen.findViewById(R.id.village_tv).performClick();
        assertEquals("请先选择区域", toast());
        screen.findViewById(R.id.city_tv).performClick();
        pick(0, 0);
        screen.findViewById(R.id.bt_edit).performClick();
        assertEquals("请先选择小区", toast());
        chooseVillage(screen, 0);
        screen.findViewById(R.id.bt_edit).performClick();
        assertEquals("请先填写详细地址", toast());
        assertFalse(screen.isFinishing());
        assertEquals(0, addresses().getUser_addressList().size());
    }
}
