package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ScreenTest;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends ScreenTest {

    private static void fill(Activity register, String phone, String code, String password, String again) {
        type(register, R.id.phone_view, phone);
        type(register, R.id.verification_code_view, code);
        type(register, R.id.password_view, password);
        type(register, R.id.aginpassword_view, again);
        tap(register.findViewById(R.id.sure_bt));
    }

    @Test
    public void registersWithTheSmsCodeAndIsLoggedIn() {
        MainActivity main = launch();
        myTab(main);
        tap(main, "登录/注册");
        final Activity login = next(main);
        tap(login, "注册账号");
        final Activity register = next(login);
        String phone = newPhone();
        type(register, R.id.phone_view, phone);
        final Button send = (Button) register.findViewById(R.id.bt_sendphonema);
        tap(send);
        await(new Callable<Boolean>() {
            public Boolean call() { return send.getText().toString().endsWith(" 秒"); }
        });
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());

        fill(register, phone, server.smsCode(phone), "abc123", "abc123");
        await(new Callable<Boolean>() {
            public Boolean call() { return register.isFinishing() && login.isFinishing(); }
        });
        assertTrue(storedUser().isLogin());
        assertEquals(phone, storedUser().getUser_name());
        backTo(main);
        assertEquals("菜友" + phone.substring(7), text(main, R.id.nick_name_tv));
        assertTrue(canLogIn(phone, "abc123"));
    }

    @Test
    public void refusesAnIncompleteFormFieldByFieldAndSendsNothing() {
        Activity register = start(RegisterActivity.class);
        String phone = newPhone();
        tap(register.findViewById(R.id.bt_sendphonema));
        assertEquals("请先填写手机号码", toast());
        String[][] forms = {
                {"", "123456", "abc123", "abc123", "请先填写手机号码"},
                {phone, "", "abc123", "abc123", "请先填写验证码"},
                {phone, "123456", "", "abc123", "请先填写密码"},
                {phone, "123456", "abc123", "", "请先填写确认密码"},
                {phone, "123456", "abc123", "abc124", "两次填写密码不一致"}};
        for (String[] f : forms) {
            fill(register, f[0], f[1], f[2], f[3]);
            assertEquals(f[4], toast());
        }
        assertNull(server.smsCode(phone));
        assertFalse(register.isFinishing());
    }

    @Test
    public void showsTheServersRefusalOfATakenPhoneOrAWrongCode() {
        Activity register = start(RegisterActivity.class);
        type(register, R.id.phone_view, "13800138000");
        tap(register.findViewById(R.id.bt_sendphonema));
        awaitToast("该手机号已注册");
        assertEquals("获取验证码", text(register, R.id.bt_sendphonema));

        final String phone = newPhone();
        type(register, R.id.phone_view, phone);
        tap(register.findViewById(R.id.bt_sendphonema));
        await(new Callable<Boolean>() {
            public Boolean call() { return server.smsCode(phone) != null; }
        });
        String wrong = server.smsCode(phone).equals("000000") ? "111111" : "000000";
        fill(register, phone, wrong, "abc123", "abc123");
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
        assertNull(storedUser());
    }
}
