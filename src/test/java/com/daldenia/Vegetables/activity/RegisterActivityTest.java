/*
 * Covers registration, starting from the My tab and going through login to the register screen. An
 * SMS code is requested, the send button's countdown is run out on Robolectric's main looper, and
 * the code the server recorded completes the form. The user is then stored as logged in and can
 * log in with the new password. A table of inputs and expected toasts walks the local form checks
 * field by field. Server-side refusals (a registered phone, a wrong code) must leave the screen
 * open and no user stored.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends ShopSteps {

    @Test
    public void registersWithTheSmsCodeAndIsLoggedIn() {
        MainActivity main = launchOnMyTab();
        tap(main, "登录/注册");
        Activity login = next(main);
        tap(login, "注册账号");
        Activity register = next(login);
        String phone = newPhone();
        requestSmsCode(register, phone);
        // While the countdown runs after a send, the button stays disabled.
        Button send = (Button) register.findViewById(R.id.bt_sendphonema);
        assertFalse(send.isEnabled());
        // Advancing the paused main looper by sixty seconds runs the countdown to its end without
        // real waiting; afterwards the button offers a resend and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());

        // server.smsCode reads the code the server issued for this phone, so the form gets the
        // right code.
        fillSmsCodeForm(register, phone, server.smsCode(phone), "abc123", "abc123");
        // A successful registration finishes the register screen and then the login screen,
        // leaving main on top.
        awaitFinished(register);
        awaitFinished(login);
        assertTrue(storedUser().isLogin());
        assertEquals(phone, storedUser().getUser_name());
        backTo(main);
        // The default nickname is a prefix plus the phone from index 7 on; for an 11-digit phone
        // that is its last four digits.
        assertEquals("菜友" + phone.substring(7), text(main, R.id.nick_name_tv));
        // Proves the password reached the server, not only that the app stored a user.
        assertTrue(canLogIn(phone, "abc123"));
    }

    @Test
    public void refusesAnIncompleteFormFieldByFieldAndSendsNothing() {
        Activity register = start(RegisterActivity.class);
        String phone = newPhone();
        // With no phone number, the code request is refused before anything is sent.
        tap(register, R.id.bt_sendphonema);
        assertEquals("请先填写手机号码", toast());
        // Each row gives phone, code, password, confirmation and the expected toast. Each row
        // leaves exactly one field wrong, so the toast names that field. The last row differs only
        // in the confirmation, which gives the mismatch toast.
        String[][] forms = {
                {"", "123456", "abc123", "abc123", "请先填写手机号码"},
                {phone, "", "abc123", "abc123", "请先填写验证码"},
                {phone, "123456", "", "abc123", "请先填写密码"},
                {phone, "123456", "abc123", "", "请先填写确认密码"},
                {phone, "123456", "abc123", "abc124", "两次填写密码不一致"}};
        for (String[] f : forms) {
            fillSmsCodeForm(register, f[0], f[1], f[2], f[3]);
            assertEquals(f[4], toast());
        }
        // No row reached the server: no code was issued for the fresh phone, and the screen is
        // still open.
        assertNull(server.smsCode(phone));
        assertFalse(register.isFinishing());
    }

    @Test
    public void showsTheServersRefusalOfATakenPhoneOrAWrongCode() {
        Activity register = start(RegisterActivity.class);
        // This number is already registered, so the server refuses the send and the button keeps
        // its initial label with no countdown.
        type(register, R.id.phone_view, "13800138000");
        tap(register, R.id.bt_sendphonema);
        awaitToast("该手机号已注册");
        assertEquals("获取验证码", text(register, R.id.bt_sendphonema));

        final String phone = newPhone();
        type(register, R.id.phone_view, phone);
        tap(register, R.id.bt_sendphonema);
        // The code is issued asynchronously, so the test waits until the server holds one for this
        // phone.
        await(new Callable<Boolean>() {
            public Boolean call() { return server.smsCode(phone) != null; }
        });
        // Picks whichever of two codes differs from the issued one, so the entered code is surely
        // wrong; if the server issued 000000, then 111111 is typed.
        String wrong = server.smsCode(phone).equals("000000") ? "111111" : "000000";
        fillSmsCodeForm(register, phone, wrong, "abc123", "abc123");
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
        // The failed registration stored no user.
        assertNull(storedUser());
    }
}
