/*
 * Shows a group-buy page from the server in a WebView built in code, and lets the user share that
 * page from the title bar menu. initIntent stores the item id, title and image path from the
 * launching Intent. initData builds the page URL from that id plus the current user id and user
 * type, keeps it as the share link and loads it. initView sets up the WebView, the back key walks
 * its history first, and onDestroy detaches and destroys it.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.dialog.ShareDialog;
import cn.melvirio.yanhuosports.net.API;

// 拼团区
public class GroupBuyActivity extends BaseActivity {

	private WebView mWebView;

	private String id;
	private String ShareUrl;
	private String ShareTitle;
	private String ShareImage;

	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
		ShareTitle = intent.getStringExtra("title");
		ShareImage = "http://api.demo-server.example" + intent.getStringExtra("image");
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("团购区")
				.setBackImage(R.drawable.back_gray)
				.setMenuImage(R.drawable.ic_share)
				.setMenuListener(new BaseTitlebar.OnClickMenuListener() {
					@Override
					public void onClickMenu(View v) {
						// ShareUrl stays null until initData builds it, so a tap on the share menu
						// before then opens no dialog.
						if (!TextUtils.isEmpty(ShareUrl)) {
							new ShareDialog(mActivity).showShareDialog(
									ShareTitle, "星途运动，中招体育训练专家！",
									ShareImage, ShareUrl);
						}
					}
				}).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		// The WebView is created with the activity as its context and becomes the whole content
		// area, so initView and initData work on this same instance.
		mWebView = new WebView(mActivity);
		setContent(mWebView);
	}

	@Override
	public void initView() {
		super.initView();

		WebSettings webSetting = mWebView.getSettings();
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAllowFileAccess(false);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setAllowContentAccess(false);
		webSetting.setDatabaseEnabled(true);

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loadUrl keeps each followed link inside this WebView; a
				// null URL gets the default handling instead.
				if (url == null) {
					return false;
				}
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first steps through the page history, and only an empty history lets the
			// activity's normal back handling run.
			if (mWebView != null && mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initData() {
		// For id 12 the query starts sid=12 and then adds the user id and user type from API; the
		// same string later serves as the share link.
		ShareUrl = "http://api.demo-server.example/html/tuangou.html?sid=" + id
				+ "&user=" + API.getUserId()
				+ "&usertype=" + API.getUserType();
		mWebView.loadUrl(ShareUrl);
	}

	// 页面随界面销毁，不再持有 Activity
	@Override
	protected void onDestroy() {
		((ViewGroup) mWebView.getParent()).removeView(mWebView);
		// Removing the view from its parent before destroy means the view tree no longer holds it,
		// and super.onDestroy runs only after both steps.
		mWebView.destroy();
		super.onDestroy();
	}

}
