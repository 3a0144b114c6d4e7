/*
 * Checks the message list screen against the test server. Opening the list clears the unread
 * count, and edit mode deletes rows down to the empty text. Paging loads 40 rows and then the
 * rest, a pull-down restarts from page one, and a failed first page leaves nothing to page on.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ShopSteps;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.NoReadMessageEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;

import org.junit.Test;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageActivityTest extends ShopSteps {

    private static RecyclerView list(Activity messages) {
        return (RecyclerView) messages.findViewById(R.id.message_recycleview);
    }

    /**
     * Asks the server directly, outside any screen, how many messages the stored user has not
     * read.
     */
    private static int unread() {
        return call(new Call<NoReadMessageEntity>() {
            public void run(Subscriber<NoReadMessageEntity> s) { MainApi.getNoReadMessageCount(s, "get_no_read_message_count", storedUser().getUser_id()); }
        }).getNo_read_message_count();
    }

    @Test
    public void listsReadsAndDeletesMessages() {
        UserEntity user = loggedInUser();
        server.notice(Integer.parseInt(user.getUser_id()), "本周特价", "西红柿特价中");
        MainActivity main = launchOnMyTab();
        tap(main, "我的消息");
        Activity messages = next(main);
        // Two rows: the notice added above and one message the user already had, which the later
        // steps show to be the welcome message.
        awaitRows(list(messages), 2);
        assertTrue(shows(messages, "本周特价"));
        // Just opening the list must leave the server counting nothing as unread.
        assertEquals(0, unread());

        tap(messages, "编辑");
        assertEquals("完成", text(messages, R.id.bt_edit));
        tap(list(messages).getChildAt(0).findViewById(R.id.delete_iv));
        awaitToast("删除成功");
        awaitRows(list(messages), 1);
        assertTrue(!shows(messages, "本周特价") && shows(messages, "欢迎加入鲜菜小铺"));
        tap(list(messages).getChildAt(0).findViewById(R.id.delete_iv));
        awaitText(messages, "暂无消息");
    }

    @Test
    public void loadsTheNextPageAtTheEndAndARefreshStartsAgainFromPageOne() {
        UserEntity user = loggedInUser();
        // Together with the message already there this makes 45, so the first page of 40 leaves 5
        // for the second.
        for (int i = 1; i <= 44; i++) server.notice(Integer.parseInt(user.getUser_id()), "通知" + i, "内容" + i);
        Activity messages = start(MessageActivity.class);
        RecyclerView list = list(messages);
        awaitRows(list, 40);
        scrollToEnd(list);
        awaitRows(list, 45);
        list.scrollBy(0, 100000);    // at the end with nothing more to load
        idle();
        list.scrollBy(0, -100000);   // back at the top, the user pulls the list down
        pullDown(messages);
        awaitRows(list, 40);
        scrollToEnd(list);
        awaitRows(list, 45);
    }

    @Test
    public void aPullUpAfterTheFirstPageFailedDoesNothing() {
        loggedInUser();
        withNetworkDown(new Runnable() {
            public void run() {
                Activity messages = start(MessageActivity.class);
                awaitToast("网络连接失败,请检查网络后重试");
                pullUp(messages);
                // With the first page failed, a pull-up must not fetch any page on its own.
                assertEquals(0, rows(list(messages)));
            }
        });
    }
}
