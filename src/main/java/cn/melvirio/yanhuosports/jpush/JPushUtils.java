package cn.melvirio.yanhuosports.jpush;

import cn.jpush.android.api.JPushInterface;
import cn.melvirio.yanhuosports.app.MyApplication;

/**
 * 极光推送别名
 */
public class JPushUtils {
	private static final JPushUtils instance = new JPushUtils();
	private int sequence;

	public static JPushUtils getInstance() {
		return instance;
	}

	/** Pushes go to this alias (the user id after login); "" clears it. */
	public void setAlias(String alias) {
		// The counter rises on every call, giving each alias request its own sequence number.
		JPushInterface.setAlias(MyApplication.context, ++sequence, alias);
	}
}
