/*
 * Shows a fixed page from the server in a WebView created in code. The view gets the same settings
 * and clients as the group-buy page: JavaScript and DOM storage on, zoom and wide viewport on, no
 * cache, and file and content access off. Links load inside the view, the back key walks its
 * history before leaving, and onDestroy detaches and destroys it.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.os.Bundle;
import android.view.KeyEvent;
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

// 中招必备界面
public class MiddleSchoolNecessaryActivity extends BaseActivity {

	private WebView mWebView;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("中招必备")
				.setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		mWebView = new WebView(mActivity);
		setContent(mWebView);
	}

	@Override
	public void initView() {
		super.initView();

		WebSettings webSetting = mWebView.getSettings();
		// LOAD_NO_CACHE makes each visit fetch the page from the network rather than from a stored
		// copy.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAllowFileAccess(false);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		// Wide viewport together with overview mode scales a page laid out for a wider screen down
		// to the view width on first load.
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
				// Returning true after loadUrl keeps followed links inside this WebView; a null
				// URL gets the default handling.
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
			// Back steps through the page history first; with no history left, the activity's
			// normal back handling runs.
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
		mWebView.loadUrl("http://api.demo-server.example/html/2.html");
	}

	// 页面随界面销毁，不再持有 Activity
	@Override
	protected void onDestroy() {
		((ViewGroup) mWebView.getParent()).removeView(mWebView);
		// The view is detached from its parent first, then destroyed, before the activity's own
		// teardown runs.
		mWebView.destroy();
		super.onDestroy();
	}

}
