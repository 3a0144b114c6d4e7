/*
 * Tests the push receiver by broadcasting the push SDK's intent actions to the app and checking
 * the toasts and the log lines under the JPushReceiver tag. push sends each intent with the app's
 * category and the permission, then idles, so the receiver has run before the asserts.
 */
package com.daldenia.Vegetables.receiver;

import android.content.Intent;

import com.daldenia.Vegetables.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class JPushReceiverTest extends AppTest {

    private static final String PERMISSION = "com.daldenia.Vegetables.permission.JPUSH_MESSAGE";

    private static void push(Intent intent) {
        intent.addCategory("com.daldenia.Vegetables");
        RuntimeEnvironment.getApplication().sendBroadcast(intent, PERMISSION);
        idle();
    }

    private static String logs() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushReceiver")) out.add(item.msg);
        // Joins the messages into a list string such as [a, b], which the tests search with
        // contains and print on failure.
        return out.toString();
    }

    @Test
    public void aCustomMessageAndAnOpenedNotificationAreShownToTheUser() {
        push(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "今日特价"));
        assertEquals("接收到了自定义消息", toast());
        // Passing logs() as the message prints every logged line if the check fails.
        assertTrue(logs(), logs().contains("接收到推送下来的自定义消息: 今日特价"));

        push(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        assertEquals("点击了通知", toast());
    }

    @Test
    public void registrationNotificationRichPushAndConnectionAreLogged() {
        push(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "reg-42"));
        push(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        push(new Intent("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK").putExtra("cn.jpush.android.EXTRA", "{}"));
        push(new Intent("cn.jpush.android.intent.CONNECTION").putExtra("cn.jpush.android.CONNECTION_CHANGE", true));

        String logs = logs();
        assertTrue(logs, logs.contains("接收Registration Id : reg-42"));
        assertTrue(logs, logs.contains("接收到推送下来的通知的ID: 7"));
        assertTrue(logs, logs.contains("onReceive - cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK"));
        assertTrue(logs, logs.contains("cn.jpush.android.intent.CONNECTION connected state change to true"));
        // None of these four actions shows a toast, so toast() stays null.
        assertEquals(null, toast());
    }
}
