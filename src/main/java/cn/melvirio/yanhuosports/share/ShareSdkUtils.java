/*
 * Wraps ShareSDK for third-party login and logout and for sharing to QQ, QZone, WeChat chats and
 * WeChat Moments. Each method looks up the platform by name, registers the caller's
 * PlatformActionListener and then starts the action. Results therefore arrive asynchronously
 * through that listener, such as MyPlatformActionListener. Every share method first checks its
 * required fields and that at least one image source is present. If a check fails it returns
 * silently and the listener is never called. When several image sources are given, a URL wins over
 * a local path, and a path wins over a Bitmap.
 */
package cn.melvirio.yanhuosports.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSdkUtils {

	/**
	 * 第三方登录
	 * 
	 * @param platformName
	 * @param platformActionListener
	 */
	public static void thirdLogin(String platformName,
			PlatformActionListener platformActionListener) {
		// An empty or null name makes the whole call a no-op, with no listener callback.
		if (!TextUtils.isEmpty(platformName)) {
			Platform platform = ShareSDK.getPlatform(platformName);
			// A still-valid authorization is removed first, so the user is asked to authorize
			// again instead of reusing the cached account.
			if (platform.isAuthValid()) {
				platform.removeAccount(true);
			}
			platform.SSOSetting(false);
			platform.setPlatformActionListener(platformActionListener);
			// showUser starts the login; success reaches the listener as ACTION_USER_INFOR with
			// the user data in the result map.
			platform.showUser(null);
		}
	}

	/**
	 * 第三方退出
	 * 
	 * @param platformName
	 */
	public static void thirdLogout(String platformName) {
		// An empty name skips account removal, but the cookie setting below still runs.
		if (!TextUtils.isEmpty(platformName)) {
			Platform platform = ShareSDK.getPlatform(platformName);
			if (platform.isAuthValid()) {
				platform.removeAccount(true);
			}
		}
		ShareSDK.removeCookieOnAuthorize(true);
	}

	/**
	 * QQ
	 * 
	 * @param title
	 * @param titleUrl
	 * @param text
	 * @param imageUrl
	 * @param imagePath
	 * @param platformActionListener
	 */
	public static void shareToQQ(String title, String titleUrl, String text,
			String imageUrl, String imagePath,
			PlatformActionListener platformActionListener) {
		// Title, link, text and at least one of imageUrl or imagePath are required. For example, a
		// null imagePath with a non-empty imageUrl passes, while both empty skips the share
		// without any callback.
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(titleUrl)
				&& !TextUtils.isEmpty(text)
				&& (!TextUtils.isEmpty(imageUrl) || !TextUtils
						.isEmpty(imagePath))) {
			Platform.ShareParams sp = new Platform.ShareParams();

			sp.setTitle(title);
			sp.setTitleUrl(titleUrl);
			sp.setText(text);
			// Only one image source is set: with a non-empty imageUrl, imagePath is ignored even
			// if it is also given.
			if (!TextUtils.isEmpty(imageUrl)) {
				sp.setImageUrl(imageUrl);
			} else if (!TextUtils.isEmpty(imagePath)) {
				sp.setImagePath(imagePath);
			}

			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			qq.setPlatformActionListener(platformActionListener);
			qq.share(sp);
		}
	}

	/**
	 * QQ空间
	 * 
	 * @param title
	 * @param titleUrl
	 * @param text
	 * @param imageUrl
	 * @param imagePath
	 * @param site
	 * @param siteUrl
	 * @param platformActionListener
	 */
	public static void shareToQzone(String title, String titleUrl, String text,
			String imageUrl, String imagePath, String site, String siteUrl,
			PlatformActionListener platformActionListener) {
		// Same checks as shareToQQ, plus non-empty site and siteUrl, which are set after the
		// image.
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(titleUrl)
				&& !TextUtils.isEmpty(text) && !TextUtils.isEmpty(site)
				&& !TextUtils.isEmpty(siteUrl)
				&& (!TextUtils.isEmpty(imageUrl) || !TextUtils
						.isEmpty(imagePath))) {
			Platform.ShareParams sp = new Platform.ShareParams();

			sp.setTitle(title);
			sp.setTitleUrl(titleUrl);
			sp.setText(text);
			if (!TextUtils.isEmpty(imageUrl)) {
				sp.setImageUrl(imageUrl);
			} else if (!TextUtils.isEmpty(imagePath)) {
				sp.setImagePath(imagePath);
			}

			sp.setSite(site);
			sp.setSiteUrl(siteUrl);

			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(platformActionListener);
			qzone.share(sp);
		}
	}

	/**
	 * 微信
	 * 
	 * @param title
	 * @param text
	 * @param imageUrl
	 * @param imagePath
	 * @param imageData
	 * @param url
	 * @param platformActionListener
	 */
	public static void shareToWx(String title, String text, String imageUrl,
			String imagePath, Bitmap imageData, String url,
			PlatformActionListener platformActionListener) {
		// WeChat needs title, text and url. The image may also come from an in-memory Bitmap, so a
		// call with only imageData as its image passes.
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)
				&& !TextUtils.isEmpty(url)
				&& (!TextUtils.isEmpty(imageUrl)
						|| !TextUtils.isEmpty(imagePath) || imageData != null)) {
			Platform.ShareParams sp = new Platform.ShareParams();
			// Shared as a web page, with url set below as the page the share links to.
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setTitle(title);
			sp.setText(text);
			// Priority is imageUrl, then imagePath, then imageData; when a higher one is set, the
			// lower ones are dropped.
			if (!TextUtils.isEmpty(imageUrl)) {
				sp.setImageUrl(imageUrl);
			} else if (!TextUtils.isEmpty(imagePath)) {
				sp.setImagePath(imagePath);
			} else if (imageData != null) {
				sp.setImageData(imageData);
			}
			sp.setUrl(url);

			Platform wx = ShareSDK.getPlatform(Wechat.NAME);
			wx.setPlatformActionListener(platformActionListener);
			wx.share(sp);
		}
	}

	/**
	 * 微信朋友圈
	 * 
	 * @param title
	 * @param imageUrl
	 * @param imagePath
	 * @param imageData
	 * @param url
	 * @param platformActionListener
	 */
	public static void shareToWzone(String title, String imageUrl,
			String imagePath, Bitmap imageData, String url,
			PlatformActionListener platformActionListener) {
		// Unlike shareToWx, text is neither required nor set; only title, url and one image source
		// are needed.
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)
				&& (!TextUtils.isEmpty(imageUrl)
						|| !TextUtils.isEmpty(imagePath) || imageData != null)) {
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setShareType(Platform.SHARE_WEBPAGE);

			sp.setTitle(title);

			if (!TextUtils.isEmpty(imageUrl)) {
				sp.setImageUrl(imageUrl);
			} else if (!TextUtils.isEmpty(imagePath)) {
				sp.setImagePath(imagePath);
			} else if (imageData != null) {
				sp.setImageData(imageData);
			}

			sp.setUrl(url);

			// Targets WeChat Moments rather than a chat, with the same web page share type and
			// image priority as shareToWx.
			Platform wzone = ShareSDK.getPlatform(WechatMoments.NAME);
			wzone.setPlatformActionListener(platformActionListener);
			wzone.share(sp);
		}
	}

}
