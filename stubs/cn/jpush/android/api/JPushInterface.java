// Stand-in for the JPush SDK's JPushInterface: no push service here; it keeps what the app sets (readable by tests) and names the intent keys.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static boolean inited;
	private static boolean debugMode;
	private static String alias;

	public static void init(Context context) {
		inited = true;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setAlias(Context context, int sequence, String alias) {
		JPushInterface.alias = alias;
	}

	/** Test hooks: what the app has set. */
	public static boolean isInited() {
		return inited;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static String getAlias() {
		return alias;
	}
}
