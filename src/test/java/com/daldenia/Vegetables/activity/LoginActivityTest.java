/*
 * Tests the login screen: logging in from the my tab, a wrong password, empty fields, a
 * third-party login, remembering the password, and the links to other screens. Results are checked
 * on the screen, in UserSharedPreferences, and in the test server's access log.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends ShopSteps {

    @Test
    public void aRegisteredUserLogsInFromTheMyTabAndTheTabShowsHim() {
        UserEntity user = registeredUser();
        // Tab index 3 is the my tab; its login button may not exist until the tab is built, hence
        // the wait.
        final MainActivity main = start(MainActivity.class);
        tab(main, 3);
        await(new Callable<Boolean>() {
            public Boolean call() { return main.findViewById(R.id.login_tv) != null; }
        });
        tap(main, R.id.login_tv);
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);

        type(login, R.id.username_view, user.getUser_name());
        type(login, R.id.user_pwd, "123456");
        tap(login, R.id.login_view);
        awaitFinished(login);

        // After the login screen finishes, the my tab shows the user's nickname and hides the
        // login button.
        awaitText(main, user.getNick_name());
        assertEquals(View.GONE, main.findViewById(R.id.login_tv).getVisibility());
        assertTrue(UserSharedPreferences.isLogin());
        assertEquals(user.getUser_id(), UserSharedPreferences.userId());
        // No logged request may carry a pass_word parameter.
        for (String request : server.accessLog()) assertFalse(request, request.contains("pass_word"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndLogsNobodyIn() {
        UserEntity user = registeredUser();
        Activity login = start(LoginActivity.class);
        type(login, R.id.username_view, user.getUser_name());
        type(login, R.id.user_pwd, "654321");
        tap(login, R.id.login_view);
        awaitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        // The refused login leaves the screen open and no user stored.
        assertFalse(UserSharedPreferences.isLogin());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        UserEntity user = registeredUser();
        Activity login = start(LoginActivity.class);
        tap(login, R.id.login_view);
        assertEquals("请先填写昵称或手机号码", toast());

        type(login, R.id.username_view, user.getUser_name());
        tap(login, R.id.login_view);
        assertEquals("请先填写密码", toast());
        // a request would have shown the loading dialog
        assertNull(ShadowDialog.getLatestDialog());
        // Exactly the two toasts above and no loading dialog show that neither tap reached the
        // server.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void thirdPartyLoginLogsIn() {
        // Starts from no stored user, so any login that follows comes from the WeChat button.
        UserSharedPreferences.clearEntity();
        Activity login = start(LoginActivity.class);
        tap(login, R.id.wechat_login_bt);
        awaitFinished(login);
        assertEquals("登录成功", toast());
        assertTrue(UserSharedPreferences.isLogin());
        // The stored user is the one the WeChat login created, named 微信用户 plus a suffix.
        assertTrue(storedUser().getNick_name().startsWith("微信用户"));
    }

    @Test
    public void aTickedRememberBoxFillsInThePasswordNextTime() {
        UserEntity user = registeredUser();
        Activity login = start(LoginActivity.class);
        type(login, R.id.username_view, user.getUser_name());
        type(login, R.id.user_pwd, "123456");
        ((CheckBox) login.findViewById(R.id.check_savepwd)).setChecked(true);
        tap(login, R.id.login_view);
        awaitFinished(login);

        // A fresh login screen reads the saved values when it starts.
        Activity again = start(LoginActivity.class);
        assertEquals(user.getUser_name(), text(again, R.id.username_view));
        assertEquals("123456", text(again, R.id.user_pwd));
        assertTrue(((CheckBox) again.findViewById(R.id.check_savepwd)).isChecked());
    }

    @Test
    public void eachLinkOpensItsScreen() {
        Activity login = start(LoginActivity.class);
        // Each link should start its own screen, which next(login) checks by type.
        tap(login, R.id.register_tv);
        assertTrue(next(login) instanceof RegisterActivity);
        tap(login, R.id.find_password_tv);
        assertTrue(next(login) instanceof FindPasswordActivity);
        tap(login, R.id.rider_login_tv);
        assertTrue(next(login) instanceof RiderLoginActivity);
    }
}
