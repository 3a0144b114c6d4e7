package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.daldenia.Vegetables.AppTest;
import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {

    /** A customer registered through the app's API, with nobody logged in. */
    private static UserEntity registered() {
        UserEntity user = loggedInUser();
        UserSharedPreferences.clearEntity();
        return user;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void awaitFinished(final Activity activity) {
        await(new Callable<Boolean>() {
            public Boolean call() { return activity.isFinishing(); }
        });
    }

    @Test
    public void aRegisteredUserLogsInFromTheMyTabAndTheTabShowsHim() {
        UserEntity user = registered();
        final MainActivity main = start(MainActivity.class);
        CommonTabLayout tabs = (CommonTabLayout) main.findViewById(R.id.layout_tab);
        ((View) tabs.getTitleView(3).getParent().getParent()).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() { return main.findViewById(R.id.login_tv) != null; }
        });
        main.findViewById(R.id.login_tv).performClick();
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);

        type(login, R.id.username_view, user.getUser_name());
        type(login, R.id.user_pwd, "123456");
        login.findViewById(R.id.login_view).performClick();
        awaitFinished(login);

        final String nick = user.getNick_name();
        await(new Callable<Boolean>() {
            public Boolean call() { return texts(main.getWindow().getDecorView()).contains(nick); }
        });
        assertEquals(View.GONE, main.findViewById(R.id.login_tv).getVisibility());
        assertTrue(UserSharedPreferences.isLogin());
        assertEquals(user.getUser_id(), UserSharedPreferences.userId());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndLogsNobodyIn() {
        UserEntity user = registered();
        Activity login = start(LoginActivity.class);
        type(login, R.id.username_view, user.getUser_name());
        type(login, R.id.user_pwd, "654321");
        login.findViewById(R.id.login_view).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() { return "用户名或密码错误".equals(toast()); }
        });
        assertFalse(login.isFinishing());
        assertFalse(UserSharedPreferences.isLogin());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        UserEntity user = registered();
        Activity login = start(LoginActivity.class);
        login.findViewById(R.id.login_view).performClick();
        assertEquals("请先填写昵称或手机号码", toast());

        type(login, R.id.username_view, user.getUser_name());
        login.findViewById(R.id.login_view).performClick();
        assertEquals("请先填写密码", toast());
        // a request would have shown the loading dialog
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void thirdPartyLoginLogsIn() {
        UserSharedPreferences.clearEntity();
        Activity login = start(LoginActivity.class);
        login.findViewById(R.id.wechat_login_bt).performClick();
        awaitFinished(login);
        assertEquals("登录成功", toast());
        assertTrue(UserSharedPreferences.isLogin());
        assertTrue(UserSharedPreferences.returnUserEntity().getNick_name().startsWith("微信用户"));
    }

    @Test
    public void aTickedRememberBoxFillsInThePasswordNextTime() {
        UserEntity user = registered();
        Activity login = start(LoginActivity.class);
        type(login, R.id.username_view, user.getUser_name());
        type(login, R.id.user_pwd, "123456");
        ((CheckBox) login.findViewById(R.id.check_savepwd)).setChecked(true);
        login.findViewById(R.id.login_view).performClick();
        awaitFinished(login);

        Activity again = start(LoginActivity.class);
        assertEquals(user.getUser_name(), ((EditText) again.findViewById(R.id.username_view)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.user_pwd)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.check_savepwd)).isChecked());
    }

    @Test
    public void eachLinkOpensItsScreen() {
        Activity login = start(LoginActivity.class);
        login.findViewById(R.id.register_tv).performClick();
        assertTrue(next(login) instanceof RegisterActivity);
        login.findViewById(R.id.find_password_tv).performClick();
        assertTrue(next(login) instanceof FindPasswordActivity);
        login.findViewById(R.id.rider_login_tv).performClick();
        assertTrue(next(login) instanceof RiderLoginActivity);
    }
}
