/*
 * Tests the rider login screen, reached either from the customer login's rider link or started
 * directly. logIn fills a fixed rider account, sets the remember-password box and waits for the
 * screen to finish. The tests check the stored user's rider id and the rider screen opened next.
 * They check that empty fields are refused before any request and a wrong password by the server.
 * They also check that the next login screen fills in the password only when it was remembered.
 * Each test clears the stored user first, so none depends on another's login.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.widget.CheckBox;

import com.daldenia.Vegetables.AppTest;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RiderLoginActivityTest extends AppTest {

    /**
     * Sets the checkbox directly instead of tapping it, so the result does not depend on its
     * current state.
     */
    private static void logIn(Activity riderLogin, boolean remember) {
        type(riderLogin, R.id.username_view, "rider02");
        type(riderLogin, R.id.user_pwd, "123456");
        ((CheckBox) riderLogin.findViewById(R.id.check_savepwd)).setChecked(remember);
        tap(riderLogin, R.id.login_view);
        // A successful login finishes this screen; a refused one leaves it open and this wait is
        // not met.
        awaitFinished(riderLogin);
    }

    @Test
    public void theRiderLinkLogsARiderInAndOpensHisDeliveries() {
        UserSharedPreferences.clearEntity();
        Activity login = start(LoginActivity.class);
        tap(login, R.id.rider_login_tv);
        Activity riderLogin = next(login);
        logIn(riderLogin, true);

        // The customer login screen that opened the rider login is finished too.
        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        // The account logged in with is stored with rider id 2.
        assertEquals(2, UserSharedPreferences.returnUserEntity().getRider_id());
        // The screen started after the rider login is the delivery list with its two tabs.
        Activity rider = next(riderLogin);
        assertTrue(rider instanceof RiderActivity);
        assertTrue(texts(root(rider)).containsAll(Arrays.asList("未派送", "已派送")));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequestAndAWrongPasswordByTheServer() {
        UserSharedPreferences.clearEntity();
        Activity riderLogin = start(RiderLoginActivity.class);
        // Each empty field is refused with a toast read at once, the account checked before the
        // password.
        tap(riderLogin, R.id.login_view);
        assertEquals("请先填写账号", toast());
        type(riderLogin, R.id.username_view, "rider01");
        tap(riderLogin, R.id.login_view);
        assertEquals("请先填写密码", toast());
        // a request would have shown the loading dialog
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong password reaches the server, whose refusal arrives later; the screen stays open
        // and nobody is logged in.
        type(riderLogin, R.id.user_pwd, "000000");
        tap(riderLogin, R.id.login_view);
        awaitToast("账号或密码错误");
        assertFalse(riderLogin.isFinishing());
        assertFalse(UserSharedPreferences.isLogin());
    }

    @Test
    public void thePasswordIsFilledInNextTimeOnlyWhenRemembered() {
        UserSharedPreferences.clearEntity();
        // Logging in without remembering still fills in the account name next time, but not the
        // password, and the box starts unchecked.
        logIn(start(RiderLoginActivity.class), false);
        Activity again = start(RiderLoginActivity.class);
        assertEquals("rider02", text(again, R.id.username_view));
        assertEquals("", text(again, R.id.user_pwd));
        assertFalse(((CheckBox) again.findViewById(R.id.check_savepwd)).isChecked());

        // Remembering on the second login makes the third screen fill in the password and check
        // the box.
        logIn(again, true);
        Activity third = start(RiderLoginActivity.class);
        assertEquals("123456", text(third, R.id.user_pwd));
        assertTrue(((CheckBox) third.findViewById(R.id.check_savepwd)).isChecked());
    }
}
