package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RiderActivityTest extends RiderTestSupport {

    private static void gone(final Activity rider, final String orderNo) {
        await(new Callable<Boolean>() {
            public Boolean call() { return !shows(rider, orderNo); }
        });
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void listsDeliveriesToMakeAndMadeRefreshesAndOpensOne() {
        final ItemordersListEntity order = paidOrder(customer());
        String no = order.getOrder_no();
        riderOf(no);
        Activity rider = start(RiderActivity.class);
        row(rider, no);
        clickTab(rider, 1);
        gone(rider, no);

        // delivered meanwhile (from the detail screen); a pull brings it in
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) { MainApi.riderSendDetail(s, order.getId()); }
        });
        pull(rider);
        View row = row(rider, no);
        assertEquals(View.GONE, row.findViewById(R.id.status_ly).getVisibility());

        row.performClick();
        final Activity detail = next(rider);
        final String shownNo = no;
        await(new Callable<Boolean>() {
            public Boolean call() { return texts(detail.getWindow().getDecorView()).contains(shownNo); }
        });
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());

        clickTab(rider, 0);
        pull(rider);
        gone(rider, no);
    }

    @Test
    public void markingARowDeliveredMovesItToTheDeliveriesMade() {
        String no = paidOrder(customer()).getOrder_no();
        riderOf(no);
        Activity rider = start(RiderActivity.class);
        row(rider, no).findViewById(R.id.sure_send_success_tv).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() { return "确认成功".equals(toast()); }
        });
        gone(rider, no);
        clickTab(rider, 1);
        row(rider, no);
    }

    @Test
    public void backAsksBeforeLeaving() {
        loggedInRider("rider01");
        Activity rider = start(RiderActivity.class);
        back(rider);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定退出菜多鲜吗?"));
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(rider.isFinishing());

        back(rider);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        assertTrue(rider.isFinishing());
    }
}
