/*
 * Tests resetting a password with an SMS code, reached from the login screen's link, and the
 * form's own checks. The success case uses the code the test server issued. It proves the change
 * by logging in with the new password and failing with the old one.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FindPasswordActivityTest extends ShopSteps {

    @Test
    public void setsANewPasswordWithTheSmsCode() {
        String phone = registeredUser().getUser_name();
        MainActivity main = launchOnMyTab();
        tap(main, "登录/注册");
        Activity login = next(main);
        tap(login, "忘记密码");
        Activity find = next(login);
        requestSmsCode(find, phone);
        fillSmsCodeForm(find, phone, server.smsCode(phone), "new456", "new456");
        awaitFinished(find);
        assertTrue(canLogIn(phone, "new456"));
        assertFalse(canLogIn(phone, "123456"));
    }

    @Test
    public void refusesAnIncompleteFormAndShowsTheServersRefusals() {
        String phone = registeredUser().getUser_name();
        Activity find = start(FindPasswordActivity.class);
        // Each row is phone, code, password, confirmation and the expected toast. Each row has
        // exactly one missing or mismatched field, taken in the order the form checks them.
        String[][] forms = {
                {"", "1", "a", "a", "请先填写手机号码"},
                {phone, "", "a", "a", "请先填写验证码"},
                {phone, "1", "", "a", "请先填写密码"},
                {phone, "1", "a", "", "请先填写确认密码"},
                {phone, "1", "a", "b", "两次填写密码不一致"}};
        for (String[] f : forms) {
            fillSmsCodeForm(find, f[0], f[1], f[2], f[3]);
            assertEquals(f[4], toast());
        }
        // A complete form, sent before any code was requested, is refused.
        fillSmsCodeForm(find, phone, "000000", "new456", "new456");
        awaitToast("请先获取验证码");

        // newPhone gives a number no user has, so asking for a code is refused and the old
        // password still works.
        type(find, R.id.phone_view, newPhone());
        tap(find, R.id.bt_sendphonema);
        awaitToast("该手机号未注册");
        assertFalse(find.isFinishing());
        assertTrue(canLogIn(phone, "123456"));
    }
}
