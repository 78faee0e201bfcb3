// Stand-in for the JPush SDK's JPushInterface: no push service here; it keeps the alias the app sets (readable by tests) and names the intent keys.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static String alias;

	/**
	 * Does nothing here, unlike JPush, which starts its push service.
	 */
	public static void init(Context context) {
	}

	public static void setAlias(Context context, int sequence, String alias) {
		JPushInterface.alias = alias;
	}

	/** Test hook: the alias the app has set. */
	public static String getAlias() {
		return alias;
	}
}
