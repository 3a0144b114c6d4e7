/*
 * Drives the personal profile screen against the server the tests talk to. One test edits sex,
 * birthday, nickname and email through the pickers and fields, then checks three places: the
 * locally stored user, the already open My tab's nickname label, and the server's copy of the
 * profile. The other test checks that an empty nickname is refused on the screen and a taken one
 * by the server, and that both copies stay as they were. profileOnServer reads the profile back
 * through the same MainApi call the app uses, so the server-side checks do not depend on what any
 * screen shows.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.UserDetailEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;

import org.junit.Test;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;

public class PersonalProfileActivityTest extends ShopSteps {

    /**
     * Wraps MainApi.getUserInfo in call, which hands it a Subscriber and returns the entity
     * delivered to it. The stored user must exist, because its user_id is read first.
     */
    private static UserDetailEntity profileOnServer() {
        return call(new Call<UserDetailEntity>() {
            public void run(Subscriber<UserDetailEntity> s) { MainApi.getUserInfo(s, "get_user_info", storedUser().getUser_id()); }
        });
    }

    @Test
    public void editsTheProfileWithThePickersAndTheMyTabShowsTheNewNickname() {
        UserEntity user = loggedInUser();
        MainActivity main = launchOnMyTab();
        tap(main, user.getNick_name());
        Activity profile = next(main);
        awaitText(profile, user.getNick_name());
        // Before any edit the sex label shows its initial value; picking index 1 must change it.
        assertEquals("保密", text(profile, R.id.sex_tv));

        tap(profile, R.id.sex_tv);
        // pick(1) chooses the second option of the open picker, which the next assertion expects
        // to be the female label.
        pick(1);
        assertEquals("女", text(profile, R.id.sex_tv));
        tap(profile, R.id.birthday_tv);
        pick(1995, 3, 12);
        assertEquals("1995-03-12", text(profile, R.id.birthday_tv));
        // Appending the user id makes the nickname differ per user, so the server does not refuse
        // it as already taken.
        String nick = "小菜" + user.getUser_id();
        type(profile, R.id.nick_name_et, nick);
        type(profile, R.id.email_et, "cai@example.com");
        tap(profile, "保存");
        awaitToast("编辑成功!");

        // Both the stored user and the main screen opened earlier must show the new nickname
        // without being reopened.
        assertEquals(nick, storedUser().getNick_name());
        assertEquals(nick, text(main, R.id.nick_name_tv));
        UserDetailEntity saved = profileOnServer();
        // Joining the four fields into one string reports every mismatch in a single assertion
        // failure.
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
        // The empty nickname is refused on the screen, so toast() is read at once without waiting
        // for any reply.
        assertEquals("请输入昵称", toast());
        type(profile, R.id.nick_name_et, "菜友小王");
        tap(profile, "保存");
        // The server already holds this nickname, so its refusal comes back later and awaitToast
        // waits for it.
        awaitToast("该昵称已被使用");
        // After the refusal neither the local copy nor the server copy of the nickname has
        // changed.
        assertEquals(user.getNick_name(), storedUser().getNick_name());
        assertEquals(user.getNick_name(), profileOnServer().getNick_name());
    }
}
