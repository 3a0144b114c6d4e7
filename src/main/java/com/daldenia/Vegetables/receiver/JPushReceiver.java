/*
 * Receives JPush broadcasts, logs every intent with all its extras, then branches on the action
 * string. It logs the registration id, custom message payloads, notification ids and connection
 * changes, and shows a short toast for custom messages and opened notifications. Rich-media
 * callbacks are ignored and any other action is only logged.
 */
package com.daldenia.Vegetables.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.daldenia.Vegetables.utils.MyToast;

public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPushReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.i(TAG, "[JPushReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + getBundleStr(bundle));

		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.i(TAG, "[JPushReceiver] 接收Registration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			MyToast.showShortToast("接收到了自定义消息");
			Log.i(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
		
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			Log.i(TAG, "[JPushReceiver] 接收到推送下来的通知");
			// getInt gives 0 when the id extra is absent.
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.i(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		
		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			MyToast.showShortToast("点击了通知");
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

			// 富媒体回调不做处理

		} else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Read from the intent with a false default, so a missing extra is logged as
			// disconnected.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.i(TAG, "[JPushReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.i(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
		}
	}
	
	// 打印所有的 intent extra 数据
	private String getBundleStr(Bundle bundle){
		// Each key is written on its own line after a newline, so a non-empty result starts with a
		// newline.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The two non-string extras use their typed getters; every other key is read with
			// getString, which gives null for values of another type.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else{
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
