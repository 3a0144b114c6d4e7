package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.daldenia.Vegetables.R;
import com.daldenia.Vegetables.ScreenTest;
import com.daldenia.Vegetables.http.api.MainApi;
import com.daldenia.Vegetables.http.entity.my.NoReadMessageEntity;
import com.daldenia.Vegetables.http.entity.my.UserEntity;

import org.junit.Test;

import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageActivityTest extends ScreenTest {

    private static RecyclerView list(Activity messages) {
        return (RecyclerView) messages.findViewById(R.id.message_recycleview);
    }

    private static void awaitRows(final Activity messages, final int rows) {
        await(new Callable<Boolean>() {
            public Boolean call() { return list(messages).getAdapter() != null && list(messages).getAdapter().getItemCount() == rows; }
        });
    }

    /** The user scrolls the list to its end. */
    private static void scrollToEnd(Activity messages) {
        list(messages).scrollBy(0, 100000);
        idle();
    }

    /** The user pulls the list down from its top and lets go. */
    private static void pullDown(Activity messages) {
        list(messages).scrollBy(0, -100000);
        View refresh = messages.findViewById(R.id.xrefreshview);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 60, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 1000, 0));
        idle();
    }

    private static int unread() {
        return call(new Call<NoReadMessageEntity>() {
            public void run(Subscriber<NoReadMessageEntity> s) { MainApi.getNoReadMessageCount(s, "get_no_read_message_count", storedUser().getUser_id()); }
        }).getNo_read_message_count();
    }

    @Test
    public void listsReadsAndDeletesMessages() {
        UserEntity user = loggedInUser();
        server.notice(Integer.parseInt(user.getUser_id()), "本周特价", "西红柿特价中");
        MainActivity main = launch();
        myTab(main);
        tap(main, "我的消息");
        Activity messages = next(main);
        awaitRows(messages, 2);
        assertTrue(shows(messages, "本周特价"));
        assertEquals(0, unread());

        tap(messages, "编辑");
        assertEquals("完成", text(messages, R.id.bt_edit));
        tap(list(messages).getChildAt(0).findViewById(R.id.delete_iv));
        awaitToast("删除成功");
        awaitRows(messages, 1);
        assertTrue(!shows(messages, "本周特价") && shows(messages, "欢迎加入鲜菜小铺"));
        tap(list(messages).getChildAt(0).findViewById(R.id.delete_iv));
        awaitText(messages, "暂无消息");
    }

    @Test
    public void loadsTheNextPageAtTheEndAndARefreshStartsAgainFromPageOne() {
        UserEntity user = loggedInUser();
        for (int i = 1; i <= 44; i++) server.notice(Integer.parseInt(user.getUser_id()), "通知" + i, "内容" + i);
        Activity messages = start(MessageActivity.class);
        awaitRows(messages, 40);
        scrollToEnd(messages);
        awaitRows(messages, 45);
        scrollToEnd(messages);
        pullDown(messages);
        awaitRows(messages, 40);
        scrollToEnd(messages);
        awaitRows(messages, 45);
    }
}
