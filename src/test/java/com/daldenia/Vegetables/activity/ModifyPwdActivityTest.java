/*
 * Tests the change-password form. A change made through the settings must update the stored user
 * and the server's login. Blank fields, a mismatched confirmation or a wrong old password are
 * refused, each with its own toast.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModifyPwdActivityTest extends ShopSteps {

    /**
     * Every call types all three fields and then saves, so one screen can be reused for each form
     * below.
     */
    private static void fill(Activity modify, String old, String password, String again) {
        type(modify, R.id.modifypwd_oldpwd, old);
        type(modify, R.id.modifypwd_newpwd, password);
        type(modify, R.id.modifypwd_sure_newpwd, again);
        tap(modify, R.id.save_view);
    }

    @Test
    public void changesThePasswordFromTheSettings() {
        String phone = loggedInUser().getUser_name();
        MainActivity main = launchOnMyTab();
        tap(main, "设置");
        Activity setting = next(main);
        tap(setting, "修改密码");
        Activity modify = next(setting);
        fill(modify, "123456", "654321", "654321");
        awaitToast("修改成功");
        assertEquals("654321", storedUser().getPassword());
        assertTrue(canLogIn(phone, "654321"));
        assertFalse(canLogIn(phone, "123456"));
    }

    @Test
    public void refusesAnIncompleteFormAndAWrongOldPassword() {
        String phone = loggedInUser().getUser_name();
        Activity modify = start(ModifyPwdActivity.class);
        // Each row is old, new and confirm, then the expected toast. Each form has exactly one
        // problem, so the toast tells which check caught it.
        String[][] forms = {
                {"", "b", "b", "请输入旧密码"},
                {"a", "", "b", "请输入新密码"},
                {"a", "b", "", "请输入确认密码"},
                {"a", "b", "c", "两次密码输入不一致"}};
        for (String[] f : forms) {
            fill(modify, f[0], f[1], f[2]);
            assertEquals(f[3], toast());
        }
        fill(modify, "999999", "654321", "654321");
        awaitToast("原密码错误");
        // The refusal must leave the old password valid on the server.
        assertTrue(canLogIn(phone, "123456"));
    }
}
