/*
 * Tests the address form in its add and edit modes. City and area come from a picker, and the
 * village comes from the village list screen, which hands its choice back as an activity result.
 * chooseVillage and save wrap those steps, and addresses() reads the user's addresses back from
 * the server for the checks. Further tests cover a city without areas being left out of the
 * picker. They also cover a saved area the shop no longer lists, which must be chosen again before
 * a village, and the order in which empty fields are refused.
 */
package com.daldenia.Vegetables.activity;

import android.support.v7.widget.RecyclerView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.Shelf;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.my.ItemAddressListEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SaveAddressActivityTest extends ShopSteps {

    /** Opens the village list, taps the row and takes it with "选择". */
    private static void chooseVillage(SaveAddressActivity screen, int position) {
        // The village list opens only once an area is set; otherwise the form refuses with a
        // toast, as later tests check.
        tap(screen, R.id.village_tv);
        VillageActivity villages = (VillageActivity) next(screen);
        tap(row((RecyclerView) villages.findViewById(R.id.village_rv), position));
        tap(villages, R.id.bt_edit);
        // returnResult hands the village screen's result back to the form, so the chosen village
        // shows there.
        returnResult(screen, villages);
    }

    private static void save(SaveAddressActivity screen) {
        tap(screen, R.id.bt_edit);
        // A successful save finishes the form.
        awaitFinished(screen);
    }

    @Test
    public void addsAnAddressWithTheAreaPickerAndAVillage() {
        loggedInUser();
        MyAddressActivity list = addressesFromMyTab();
        tap(list, R.id.add_new_bt);
        SaveAddressActivity screen = (SaveAddressActivity) next(list);
        // idle lets the form's start-up work run before its title is read.
        idle();
        assertEquals("新增地址", text(screen, R.id.title_tv));
        type(screen, R.id.et_content_name, "赵六");
        type(screen, R.id.et_content_tel, "13700003333");
        tap(screen, R.id.city_tv);
        // pick(1, 1) takes the second city and its second area; the label joins them with a
        // vertical bar.
        pick(1, 1);
        assertEquals("宁波市|鄞州区", text(screen, R.id.city_tv));
        // Index 1 of that area's village list is the village the label must then show.
        chooseVillage(screen, 1);
        assertEquals("东柳坊", text(screen, R.id.village_tv));
        type(screen, R.id.et_content_address, "5幢502");
        save(screen);

        // The new address is the first of the user's list on the server; city and area are stored
        // in separate fields, though the form shows them joined.
        ItemAddressListEntity saved = addresses().getUser_addressList().get(0);
        assertEquals("赵六 13700003333 宁波市 鄞州区 东柳坊 5幢502",
                saved.getAddr_name() + " " + saved.getAddr_mobile() + " " + saved.getAddr_city() + " "
                        + saved.getAddr_area() + " " + saved.getAddr_district() + " " + saved.getAddr_detail());
    }

    @Test
    public void editsAnAddressFromTheListInEditMode() {
        customerWithAddress();
        SaveAddressActivity screen = editFormOfFirstAddress();
        idle();
        // In edit mode the title differs, and the fields start from the saved address.
        assertEquals("编辑地址", text(screen, R.id.title_tv));
        assertEquals("杭州市|西湖区", text(screen, R.id.city_tv));
        assertEquals("翠苑一区", text(screen, R.id.village_tv));

        // Only the village and the phone change; the rest is kept.
        chooseVillage(screen, 2);
        type(screen, R.id.et_content_tel, "13900009999");
        save(screen);

        ItemAddressListEntity saved = addresses().getUser_addressList().get(0);
        // Editing replaces the address instead of adding one, so the list still holds one.
        assertEquals(1, addresses().getUser_addressList().size());
        assertEquals("嘉绿苑 13900009999", saved.getAddr_district() + " " + saved.getAddr_mobile());
    }

    @Test
    public void aCityWithNoAreasYetIsLeftOutAndTheOthersKeepTheirAreasAndVillages() {
        loggedInUser();
        // The Shelf is closed when the block ends, so the city it sets up does not outlive this
        // test.
        try (Shelf city = Shelf.cityWithoutAreas("温州市")) {
            SaveAddressActivity screen = newAddressForm();
            settle();
            tap(screen, R.id.city_tv);
            // The same indexes still reach the same city and area as in the plain add test.
            pick(1, 1);
            assertEquals("宁波市|鄞州区", text(screen, R.id.city_tv));
            chooseVillage(screen, 1);
            assertEquals("东柳坊", text(screen, R.id.village_tv));
        }
    }

    @Test
    public void anAreaTheShopNoLongerListsIsChosenAgainBeforeAVillage() {
        loggedInUser();
        // The saved address names a city, area and village that the shop's list does not hold.
        addAddress("王小二", "13900001111", "温州市|鹿城区|五马街", "3幢201", true);
        SaveAddressActivity screen = editFormOfFirstAddress();
        settle();
        // The saved area is unknown to the shop, so the village list is refused until an area is
        // picked.
        tap(screen, R.id.village_tv);
        assertEquals("请先选择区域", toast());

        tap(screen, R.id.city_tv);
        // pick(0, 0) takes the first city and its first area.
        pick(0, 0);
        chooseVillage(screen, 0);
        // Joining both labels checks the new area and village in one assertion.
        assertEquals("杭州市|西湖区 翠苑一区", text(screen, R.id.city_tv) + " " + text(screen, R.id.village_tv));
    }

    @Test
    public void emptyFieldsAreRefusedOneByOne() {
        loggedInUser();
        SaveAddressActivity screen = newAddressForm();
        // Each tap of save refuses the first empty field, in the order name, phone, area, village,
        // detail.
        tap(screen, R.id.bt_edit);
        assertEquals("请先填写姓名", toast());
        type(screen, R.id.et_content_name, "赵六");
        tap(screen, R.id.bt_edit);
        assertEquals("请先填写手机号码", toast());
        type(screen, R.id.et_content_tel, "13700003333");
        tap(screen, R.id.bt_edit);
        assertEquals("请先选择区域", toast());
        // The village list also needs an area first.
        tap(screen, R.id.village_tv);
        assertEquals("请先选择区域", toast());
        tap(screen, R.id.city_tv);
        pick(0, 0);
        tap(screen, R.id.bt_edit);
        assertEquals("请先选择小区", toast());
        chooseVillage(screen, 0);
        tap(screen, R.id.bt_edit);
        assertEquals("请先填写详细地址", toast());
        assertFalse(screen.isFinishing());
        // Nothing was saved: the user's list on the server is still empty.
        assertEquals(0, addresses().getUser_addressList().size());
    }

    /** The form of 王小二's address, the first of the list, opened in the list's edit mode. */
    private static SaveAddressActivity editFormOfFirstAddress() {
        // Waits until the list shows the address, switches the list into edit mode with its edit
        // button, then taps the first row to open its form.
        MyAddressActivity list = addressesFromMyTab();
        awaitText(list, "王小二");
        tap(list, R.id.bt_edit);
        tap(row((RecyclerView) list.findViewById(R.id.recyclerview_address), 0));
        return (SaveAddressActivity) next(list);
    }
}
