/*
 * Reacts only to the JPush notification-opened broadcast and ignores every other action.
 */
package cn.melvirio.yanhuosports.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/** 极光推送：点开通知时打开 JPushTestActivity，带上通知的全部附加信息 */
public class MyJPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent open = new Intent(context, JPushTestActivity.class);
			open.putExtras(intent);
			// A receiver's context is not an activity, so starting one from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(open);
		}
	}
}
