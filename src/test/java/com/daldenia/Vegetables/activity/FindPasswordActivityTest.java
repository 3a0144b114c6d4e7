package com.daldenia.Vegetables.activity;

import android.app.Activity;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ScreenTest;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FindPasswordActivityTest extends ScreenTest {

    private static void fill(Activity find, String phone, String code, String password, String again) {
        type(find, R.id.phone_view, phone);
        type(find, R.id.verification_code_view, code);
        type(find, R.id.password_view, password);
        type(find, R.id.aginpassword_view, again);
        tap(find.findViewById(R.id.sure_bt));
    }

    private static String registeredPhone() {
        String phone = loggedInUser().getUser_name();
        UserSharedPreferences.clearEntity();
        return phone;
    }

    @Test
    public void setsANewPasswordWithTheSmsCode() {
        final String phone = registeredPhone();
        MainActivity main = launch();
        myTab(main);
        tap(main, "登录/注册");
        Activity login = next(main);
        tap(login, "忘记密码");
        final Activity find = next(login);
        type(find, R.id.phone_view, phone);
        tap(find.findViewById(R.id.bt_sendphonema));
        await(new Callable<Boolean>() {
            public Boolean call() { return text(find, R.id.bt_sendphonema).endsWith(" 秒"); }
        });
        fill(find, phone, server.smsCode(phone), "new456", "new456");
        await(new Callable<Boolean>() {
            public Boolean call() { return find.isFinishing(); }
        });
        assertTrue(canLogIn(phone, "new456"));
        assertFalse(canLogIn(phone, "123456"));
    }

    @Test
    public void refusesAnIncompleteFormAndShowsTheServersRefusals() {
        String phone = registeredPhone();
        Activity find = start(FindPasswordActivity.class);
        String[][] forms = {
                {"", "1", "a", "a", "请先填写手机号码"},
                {phone, "", "a", "a", "请先填写验证码"},
                {phone, "1", "", "a", "请先填写密码"},
                {phone, "1", "a", "", "请先填写确认密码"},
                {phone, "1", "a", "b", "两次填写密码不一致"}};
        for (String[] f : forms) {
            fill(find, f[0], f[1], f[2], f[3]);
            assertEquals(f[4], toast());
        }
        fill(find, phone, "000000", "new456", "new456");
        awaitToast("请先获取验证码");

        type(find, R.id.phone_view, newPhone());
        tap(find.findViewById(R.id.bt_sendphonema));
        awaitToast("该手机号未注册");
        assertFalse(find.isFinishing());
        assertTrue(canLogIn(phone, "123456"));
    }
}
