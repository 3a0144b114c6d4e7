package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.daldenia.Vegetables.AppTest;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RiderLoginActivityTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void logIn(final Activity riderLogin, boolean remember) {
        type(riderLogin, R.id.username_view, "rider02");
        type(riderLogin, R.id.user_pwd, "123456");
        ((CheckBox) riderLogin.findViewById(R.id.check_savepwd)).setChecked(remember);
        riderLogin.findViewById(R.id.login_view).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() { return riderLogin.isFinishing(); }
        });
    }

    @Test
    public void theRiderLinkLogsARiderInAndOpensHisDeliveries() {
        UserSharedPreferences.clearEntity();
        Activity login = start(LoginActivity.class);
        login.findViewById(R.id.rider_login_tv).performClick();
        Activity riderLogin = next(login);
        logIn(riderLogin, true);

        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        assertEquals(2, UserSharedPreferences.returnUserEntity().getRider_id());
        Activity rider = next(riderLogin);
        assertTrue(rider instanceof RiderActivity);
        assertTrue(texts(rider.getWindow().getDecorView()).containsAll(Arrays.asList("未派送", "已派送")));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequestAndAWrongPasswordByTheServer() {
        UserSharedPreferences.clearEntity();
        final Activity riderLogin = start(RiderLoginActivity.class);
        riderLogin.findViewById(R.id.login_view).performClick();
        assertEquals("请先填写账号", toast());
        type(riderLogin, R.id.username_view, "rider01");
        riderLogin.findViewById(R.id.login_view).performClick();
        assertEquals("请先填写密码", toast());
        // a request would have shown the loading dialog
        assertNull(ShadowDialog.getLatestDialog());

        type(riderLogin, R.id.user_pwd, "000000");
        riderLogin.findViewById(R.id.login_view).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() { return "账号或密码错误".equals(toast()); }
        });
        assertFalse(riderLogin.isFinishing());
        assertFalse(UserSharedPreferences.isLogin());
    }

    @Test
    public void thePasswordIsFilledInNextTimeOnlyWhenRemembered() {
        UserSharedPreferences.clearEntity();
        logIn(start(RiderLoginActivity.class), false);
        Activity again = start(RiderLoginActivity.class);
        assertEquals("rider02", field(again, R.id.username_view));
        assertEquals("", field(again, R.id.user_pwd));
        assertFalse(((CheckBox) again.findViewById(R.id.check_savepwd)).isChecked());

        logIn(again, true);
        Activity third = start(RiderLoginActivity.class);
        assertEquals("123456", field(third, R.id.user_pwd));
        assertTrue(((CheckBox) third.findViewById(R.id.check_savepwd)).isChecked());
    }
}
