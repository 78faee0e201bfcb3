// Stand-in for ShareSDK's entry point: hands out one Platform per name; tests sign accounts in and read shares back through the static hooks below.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

	private static final Map<String, Platform> platforms = new HashMap<>();

	/** Nothing to set up without the real service. */
	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		return platforms.computeIfAbsent(name, Platform::new);
	}

	/** No web login pages here, so no cookies to remove. */
	public static void removeCookieOnAuthorize(boolean remove) {
	}

	/** Test hook: the account signed in on platform {@code name}'s app (userId null = none, authorising is cancelled). */
	public static void setUser(String name, String userId, String userName, String userIcon) {
		getPlatform(name).account = new PlatformDb(userId, userName, userIcon);
	}

	/** Test hook: every later action on platform {@code name} fails with {@code error} (null = succeed again). */
	public static void setError(String name, Throwable error) {
		getPlatform(name).error = error;
	}

	/** Test hook: the last ShareParams shared on platform {@code name}, or null. */
	public static Platform.ShareParams getLastShare(String name) {
		return getPlatform(name).lastShare;
	}
}
