package com.daldenia.Vegetables.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daldenia.Vegetables.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class MyAddressActivityTest extends OrderSteps {

    /** The address list as the "my" tab's first menu row opens it. */
    static MyAddressActivity fromMyTab() {
        MainActivity main = myTab();
        row((RecyclerView) main.findViewById(R.id.recyclerview), 0).performClick();
        MyAddressActivity screen = (MyAddressActivity) next(main);
        idle();
        return screen;
    }

    static RecyclerView rowsOf(MyAddressActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.recyclerview_address);
    }

    @Test
    public void deletesAnAddressInEditMode() {
        customerWithAddress();
        addAddress("李四", "13900002222", "杭州市|拱墅区|大关苑", "8幢101", "0");
        final MyAddressActivity screen = fromMyTab();
        final RecyclerView rows = rowsOf(screen);
        awaitText(root(screen), "李四");
        assertEquals(3, rows(rows));

        TextView edit = (TextView) screen.findViewById(R.id.bt_edit);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        row(rows, 1).findViewById(R.id.del_sure_rl).performClick();
        dialogWith(R.id.cancel_tv).findViewById(R.id.cancel_tv).performClick();
        assertEquals("已取消", toast());
        row(rows, 1).findViewById(R.id.del_sure_rl).performClick();
        confirm();
        await(new Callable<Boolean>() {
            public Boolean call() { return rows(rows) == 2; }
        });
        assertEquals(1, addresses().getUser_addressList().size());
        assertEquals("王小二", addresses().getUser_addressList().get(0).getAddr_name());
    }

    @Test
    public void picksTheAddressForTheOrder() {
        customerWithAddress();
        addAddress("李四", "13900002222", "杭州市|拱墅区|大关苑", "8幢101", "0");
        Bundle bundle = new Bundle();
        bundle.putString("from", "GoodsDetail");
        bundle.putString("articleId", "2");
        bundle.putInt("quantity", 1);
        OrderSureActivity orderSure = start(OrderSureActivity.class, bundle);
        awaitText(root(orderSure), "王小二");

        orderSure.findViewById(R.id.address_content_ly).performClick();
        MyAddressActivity screen = (MyAddressActivity) next(orderSure);
        awaitText(root(screen), "李四");
        RecyclerView rows = rowsOf(screen);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.choose_sure).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.choose_sure).getVisibility());

        row(rows, 1).performClick();
        returnResult(orderSure, screen);
        assertEquals("李四", ((TextView) orderSure.findViewById(R.id.tv_name)).getText().toString());
    }
}
