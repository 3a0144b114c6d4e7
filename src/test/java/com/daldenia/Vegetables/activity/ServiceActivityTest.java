/*
 * Checks that the customer service screen, opened from the My tab, shows the service phone number
 * and hours and loads its pictures. The pictures load asynchronously, so the test waits until both
 * checked image views hold a drawable.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.widget.ImageView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.AppTest;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class ServiceActivityTest extends AppTest {

    @Test
    public void showsTheServicePhoneHoursAndPictures() {
        MainActivity main = launchOnMyTab();
        tap(main, "客服中心");
        final Activity service = next(main);
        awaitText(service, "400-800-1234");
        assertEquals("每天 08:00-20:00", text(service, R.id.time_tv));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) service.findViewById(R.id.vip_one_iv)).getDrawable() != null
                        && ((ImageView) service.findViewById(R.id.vip_three_iv)).getDrawable() != null;
            }
        });
    }
}
