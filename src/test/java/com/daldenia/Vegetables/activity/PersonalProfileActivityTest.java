package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ScreenTest;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.UserDetailEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;

public class PersonalProfileActivityTest extends ScreenTest {

    /** Turns the wheels of the picker on screen to these values and confirms. */
    private static void pick(Activity activity, int... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tap(activity, "确定");
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            if (view.getVisibility() == View.VISIBLE) wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    private static UserDetailEntity profileOnServer() {
        return call(new Call<UserDetailEntity>() {
            public void run(Subscriber<UserDetailEntity> s) { MainApi.getUserInfo(s, "get_user_info", storedUser().getUser_id()); }
        });
    }

    @Test
    public void editsTheProfileWithThePickersAndTheMyTabShowsTheNewNickname() {
        UserEntity user = loggedInUser();
        MainActivity main = launch();
        myTab(main);
        tap(main, user.getNick_name());
        Activity profile = next(main);
        awaitText(profile, user.getNick_name());
        assertEquals("保密", text(profile, R.id.sex_tv));

        tap(profile.findViewById(R.id.sex_tv));
        pick(profile, 1);
        assertEquals("女", text(profile, R.id.sex_tv));
        tap(profile.findViewById(R.id.birthday_tv));
        pick(profile, 1995, 3, 12);
        assertEquals("1995-03-12", text(profile, R.id.birthday_tv));
        String nick = "小菜" + user.getUser_id();
        type(profile, R.id.nick_name_et, nick);
        type(profile, R.id.email_et, "cai@example.com");
        tap(profile, "保存");
        awaitToast("编辑成功!");

        assertEquals(nick, storedUser().getNick_name());
        assertEquals(nick, text(main, R.id.nick_name_tv));
        UserDetailEntity saved = profileOnServer();
        assertEquals(nick + " 女 1995-03-12 cai@example.com",
                saved.getNick_name() + " " + saved.getSex() + " " + saved.getBirthday() + " " + saved.getEmail());
    }

    @Test
    public void refusesAnEmptyNicknameAndShowsTheServersRefusalOfATakenOne() {
        UserEntity user = loggedInUser();
        Activity profile = start(PersonalProfileActivity.class);
        awaitText(profile, user.getNick_name());
        type(profile, R.id.nick_name_et, "");
        tap(profile, "保存");
        assertEquals("请输入昵称", toast());
        type(profile, R.id.nick_name_et, "菜友小王");
        tap(profile, "保存");
        awaitToast("该昵称已被使用");
        assertEquals(user.getNick_name(), storedUser().getNick_name());
        assertEquals(user.getNick_name(), profileOnServer().getNick_name());
    }
}
