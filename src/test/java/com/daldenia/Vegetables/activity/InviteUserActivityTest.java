package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.view.View;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ScreenTest;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.UserEntity;
import com.daldenia.Vegetables.utils.UserSharedPreferences;

import org.junit.Test;

import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertTrue;

public class InviteUserActivityTest extends ScreenTest {

    @Test
    public void listsTheFriendsTheCustomerInvited() {
        UserEntity demo = call(new Call<UserEntity>() {
            public void run(Subscriber<UserEntity> s) { MainApi.login(s, "user_login", "13800138000", "123456"); }
        });
        demo.setLogin(true);
        UserSharedPreferences.saveUserEntity(demo);
        MainActivity main = launch();
        myTab(main);
        tap(main, "邀请有礼");
        Activity invitation = next(main);
        tap(invitation, "已邀请的好友");
        Activity invited = next(invitation);
        awaitText(invited, "菜友小李");
        assertTrue(shows(invited, "已注册"));
    }

    @Test
    public void hidesTheListWhenNobodyWasInvited() {
        loggedInUser();
        final Activity invited = start(InviteUserActivity.class);
        await(new Callable<Boolean>() {
            public Boolean call() { return invited.findViewById(R.id.data_layout).getVisibility() == View.GONE; }
        });
    }
}
