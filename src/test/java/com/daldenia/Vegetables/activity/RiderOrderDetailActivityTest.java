package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.BaseEntity;
import com.daldenia.Vegetables.http.entity.my.ItemordersListEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RiderOrderDetailActivityTest extends RiderTestSupport {

    private static void awaitText(final Activity activity, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return texts(activity.getWindow().getDecorView()).contains(text); }
        });
    }

    private static void awaitToast(final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() { return text.equals(toast()); }
        });
    }

    @Test
    public void showsTheOrderAndMarkingItDeliveredReachesTheRiderAndTheCustomer() {
        UserEntity customer = customer();
        String no = paidOrder(customer).getOrder_no();
        riderOf(no);
        Activity rider = start(RiderActivity.class);
        row(rider, no).performClick();
        final Activity detail = next(rider);
        awaitText(detail, "上海青");
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("x2", "张三", "13700001111", "杭州市西湖区翠苑一区5幢301室")));

        detail.findViewById(R.id.send_sure_tv).performClick();
        awaitToast("确认成功");
        await(new Callable<Boolean>() {
            public Boolean call() { return ((TextView) detail.findViewById(R.id.send_success_time_tv)).length() > 0; }
        });
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());

        detail.finish();
        clickTab(rider, 1);
        row(rider, no);

        UserSharedPreferences.saveUserEntity(customer);
        Activity orders = start(MyOrderListActivity.class);
        awaitText(orders, "单号:" + no);
        ArrayList<View> found = new ArrayList<>();
        orders.getWindow().getDecorView().findViewsWithText(found, "单号:" + no, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(texts(row).contains("待收货"));
    }

    @Test
    public void aRefundAskedMeanwhileIsShownAndTheOrderStaysToDeliver() {
        final UserEntity customer = customer();
        final ItemordersListEntity order = paidOrder(customer);
        UserEntity rider = riderOf(order.getOrder_no());
        Bundle bundle = new Bundle();
        bundle.putInt("id", order.getId());
        bundle.putInt("type", 1);
        Activity detail = start(RiderOrderDetailActivity.class, bundle);
        awaitText(detail, "上海青");

        UserSharedPreferences.saveUserEntity(customer);
        call(new Call<BaseEntity>() {
            public void run(Subscriber<BaseEntity> s) {
                MainApi.refundOrder(s, "refund_order", String.valueOf(order.getId()), customer.getUser_id(), "不想要了", "");
            }
        });
        UserSharedPreferences.saveUserEntity(rider);

        detail.findViewById(R.id.send_sure_tv).performClick();
        awaitToast("该订单已申请退款，请勿配送");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_layout).getVisibility());
    }
}
