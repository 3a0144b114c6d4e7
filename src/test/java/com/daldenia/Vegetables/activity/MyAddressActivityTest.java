/*
 * Covers the address list in two modes. From the My tab, edit mode deletes an address after a
 * confirm dialog that can also be cancelled. From the order confirmation, the list marks the
 * address in use, and a tapped row is handed back to the order.
 */
package com.daldenia.Vegetables.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyAddressActivityTest extends ShopSteps {

    @Test
    public void deletesAnAddressInEditMode() {
        customerWithAddress();
        addAddress("李四", "13900002222", "杭州市|拱墅区|大关苑", "8幢101", false);
        MyAddressActivity screen = addressesFromMyTab();
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.recyclerview_address);
        awaitText(screen, "李四");
        // Two addresses give three rows, and after one deletion two rows remain, so the list shows
        // one row beyond its addresses.
        assertEquals(3, rows(rows));

        TextView edit = (TextView) screen.findViewById(R.id.bt_edit);
        tap(edit);
        assertEquals("完成", edit.getText().toString());
        tap(row(rows, 1).findViewById(R.id.del_sure_rl));
        // The first delete is cancelled and only toasts; the second is confirmed and removes the
        // address.
        tap(dialogWith(R.id.cancel_tv).findViewById(R.id.cancel_tv));
        assertEquals("已取消", toast());
        tap(row(rows, 1).findViewById(R.id.del_sure_rl));
        confirm();
        awaitRows(rows, 2);
        assertEquals(1, addresses().getUser_addressList().size());
        assertEquals("王小二", addresses().getUser_addressList().get(0).getAddr_name());
    }

    @Test
    public void picksTheAddressForTheOrder() {
        customerWithAddress();
        addAddress("李四", "13900002222", "杭州市|拱墅区|大关苑", "8幢101", false);
        OrderSureActivity orderSure = buyNow(2, 1);
        awaitText(orderSure, "王小二");

        tap(orderSure, R.id.address_content_ly);
        MyAddressActivity screen = (MyAddressActivity) next(orderSure);
        awaitText(screen, "李四");
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.recyclerview_address);
        // Only the address the order already uses carries the check mark.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.choose_sure).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.choose_sure).getVisibility());

        tap(row(rows, 1));
        returnResult(orderSure, screen);
        assertEquals("李四", text(orderSure, R.id.tv_name));
    }
}
