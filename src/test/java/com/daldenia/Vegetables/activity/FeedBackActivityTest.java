/*
 * Checks that the feedback form refuses an empty submission with a toast and stays open. The
 * user's feedback list on the server must still be empty afterwards.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.MyFeedBackEntity;

import org.junit.Test;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class FeedBackActivityTest extends ShopSteps {

    @Test
    public void refusesEmptyFeedbackAndSendsNothing() {
        loggedInUser();
        Activity form = start(FeedBackActivity.class);
        tap(form, R.id.submit_bt);
        assertEquals("请先填写反馈信息", toast());
        assertFalse(form.isFinishing());
        assertEquals(0, call(new Call<MyFeedBackEntity>() {
            public void run(Subscriber<MyFeedBackEntity> s) { MainApi.getFeedBackList(s); }
        }).getUser_feedbackList().size());
    }
}
