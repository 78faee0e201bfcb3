// Stand-in for ShareSDK's Platform: authorises the account a test sets (ShareSDK.setUser) and records what is shared; listeners are called back synchronously.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {

	public static final int SHARE_WEBPAGE = 4;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	private static final PlatformDb NONE = new PlatformDb(null, null, null);

	private final String name;
	/** The account signed in on this platform's app (set by tests), null = none. */
	PlatformDb account = NONE;
	/** When set, every action fails with it. */
	Throwable error;
	ShareParams lastShare;
	private PlatformDb db = NONE;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public boolean isAuthValid() {
		return db.getUserId() != null;
	}

	/**
	 * removeCookie is ignored here; ShareSDK also clears the platform's stored login cookies when
	 * it is true.
	 */
	public void removeAccount(boolean removeCookie) {
		db = NONE;
	}

	/** No platform app here: authorising works the same with or without SSO. */
	public void SSOSetting(boolean disable) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Authorises the signed-in account and reports its user info; cancelled when nobody is signed in. */
	public void showUser(String account) {
		if (this.account.getUserId() != null) db = this.account;
		if (error != null) {
			listener.onError(this, ACTION_USER_INFOR, error);
		} else if (!isAuthValid()) {
			listener.onCancel(this, ACTION_USER_INFOR);
		} else {
			HashMap<String, Object> res = new HashMap<>();
			res.put("nickname", db.getUserName());
			res.put("icon", db.getUserIcon());
			listener.onComplete(this, ACTION_USER_INFOR, res);
		}
	}

	public void share(ShareParams params) {
		lastShare = params;
		if (error != null) listener.onError(this, ACTION_SHARE, error);
		else listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
	}

	/** What to share; {@link #get} reads a value back by its setter's name (e.g. "url"). */
	public static class ShareParams {
		private final HashMap<String, Object> values = new HashMap<>();

		public Object get(String key) {
			return values.get(key);
		}

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public void setImageUrl(String imageUrl) {
			values.put("imageUrl", imageUrl);
		}

		public void setImagePath(String imagePath) {
			values.put("imagePath", imagePath);
		}

		public void setSite(String site) {
			values.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			values.put("siteUrl", siteUrl);
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}

		public void setImageData(Bitmap imageData) {
			values.put("imageData", imageData);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}
	}
}
