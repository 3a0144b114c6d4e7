/*
 * Sends feedback from a form opened off the empty feedback list; the form must close itself, and
 * the list must then show the new entry instead of its empty text.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class MyFeedBackActivityTest extends ShopSteps {

    @Test
    public void sendsFeedbackAndListsIt() {
        loggedInUser();
        MainActivity main = launchOnMyTab();
        tap(main, "意见反馈");
        Activity list = next(main);
        awaitText(list, "暂无反馈记录");
        tap(list, R.id.bt_edit);
        Activity form = next(list);
        type(form, R.id.content_et, "菠菜不太新鲜");
        tap(form, R.id.submit_bt);
        awaitToast("反馈成功,感谢您的信任");
        assertTrue(form.isFinishing());
        backTo(list);
        awaitText(list, "菠菜不太新鲜");
        assertTrue(!shows(list, "暂无反馈记录"));
    }
}
