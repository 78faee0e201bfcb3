/*
 * Shows one data post in a WebView with share and collect buttons. initData sends two requests:
 * one fetches the post's share URL and loads it into the WebView, the other fetches the post
 * details that set the collect icon and feed the share dialog. When the share page finishes
 * loading, the page's callJS(1) function is run. Links on the app's own host stay in the WebView
 * and others go to the browser. The page can ask the activity, through the jiaohu object, to open
 * a download in the browser. Collecting toggles the state on the server and posts a FirstDataState
 * event on success.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.FirstDataDetails;
import cn.melvirio.yanhuosports.dialog.ShareDialog;
import cn.melvirio.yanhuosports.model.FirstDataState;
import cn.melvirio.yanhuosports.net.API;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/** 资料详情 */
public class FirstDataDetailsActivity extends BaseActivity {

    /**
     * Null until the details request succeeds; sharing and collecting do nothing while it is null.
     */
    private FirstDataDetails dataBean;
    private String IsCollect = "0";// 0 未收藏 1 已收藏
    /**
     * Full URL of the shareable page, set by getShareUrl; onPageFinished compares against it, and
     * sharing requires it to be non-empty.
     */
    private String ShareUrl;
    /**
     * Post id from the launching Intent, sent with every request on this screen.
     */
    private String id;

    @Override
    public void initIntent(Intent intent) {
        this.id = intent.getStringExtra("id");
    }

    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.iv_collect)
    ImageView iv_collect;
    @Bind(R.id.mWebView)
    WebView mWebView;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_first_data_details);
    }

    @Override
    public void initView() {
        super.initView();

        // JavaScript must be enabled for callJS and the jiaohu interface to work; LOAD_NO_CACHE
        // sends each load to the network.
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);// JavaScriptEnabled
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// JS可自动打开窗口
        webSetting.setAllowFileAccess(true);// 允许访问文件
        webSetting.setSupportZoom(true);// 支持缩放
        webSetting.setBuiltInZoomControls(true);// 设置内置的缩放控件，若false则该WebView不可缩放
        webSetting.setUseWideViewPort(true);// 适应屏幕
        webSetting.setLoadWithOverviewMode(true);// 适应屏幕
        webSetting.setDomStorageEnabled(true);// DomStorage缓存
        webSetting.setAllowContentAccess(true);
        webSetting.setDatabaseEnabled(true);

        // Exposes a JsJiaoHu instance to page scripts under the name jiaohu, so the page can call
        // jiaohu.download(path).
        mWebView.addJavascriptInterface(new JsJiaoHu(), "jiaohu");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle the load itself.
                if (url == null)
                    return false;

                // Either way the method returns true, so the WebView never loads the URL on its
                // own: app pages are loaded here explicitly, and others open in the external
                // browser.
                if (isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    AtyUtils.openBrowser(mActivity, url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Only the share page itself triggers callJS; pages reached by following links do
                // not, and before ShareUrl is set no real URL matches it.
                if (TextUtils.equals(url, ShareUrl)) {
                    // evaluateJavascript exists only from KitKat on. Older versions run the script
                    // as a javascript: URL posted to the view's queue, and the returned value is
                    // ignored.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:callJS(1)");
                            }
                        });
                    } else {
                        mWebView.evaluateJavascript("javascript:callJS(1)", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                }
            }
        });
    }

    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "api.sports-app.example".equalsIgnoreCase(uri.getHost());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is none does the
        // activity handle it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        // The two requests run independently, so sharing stays inert until both ShareUrl and
        // dataBean are set.
        getShareUrl();

        getData();
    }

    private void getShareUrl() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Post_id", id);
        ZmVolley.request(new ZmStringRequest("http://api.sports-app.example/SharePost.do", params,
                new VolleySuccessListener(this, "分享地址") {
                    @Override
                    public void onSuccessResponse(String data) {
                        ShareUrl = "http://api.sports-app.example/" + JSON.parseObject(data).getJSONObject("extra").getString("ShareUrl");
                        mWebView.loadUrl(ShareUrl);
                    }
                }, new VolleyErrorListener(this, "分享地址")), REQUEST_TAG);
    }

    private void getData() {
        // Besides the shared parameters, asks for page 1 with a page size of 10; the parameters
        // are passed to AtyUtils.i under the tag 详情 before sending.
        Map<String, String> params = API.getParams();
        params.put("user_Type", API.getUserType());
        params.put("sid", id);
        params.put("PageIndex", "1");
        params.put("PageSize", "10");
        AtyUtils.i("详情", params.toString());

        ZmVolley.request(new ZmStringRequest("http://api.sports-app.example/PostsInformation.do", params,
                new VolleySuccessListener(this, "详情") {

                    @Override
                    public void onSuccessResponse(String data) {
                        // The extra object is turned back into JSON text and then parsed into
                        // FirstDataDetails.
                        setData(JSON.parseObject(JSONObject.parseObject(data).getJSONObject("extra").toString(),
                                FirstDataDetails.class));
                    }
                }, new VolleyErrorListener(this, "详情")), REQUEST_TAG);
    }

    private void setData(FirstDataDetails dataBean) {
        this.dataBean = dataBean;

        if (dataBean != null) {
            // The server's sc_YesOrNo becomes the local collect state: "0" shows the normal icon,
            // any other value the selected one.
            IsCollect = dataBean.sc_YesOrNo;
            iv_collect.setImageResource(TextUtils.equals(IsCollect, "0") ? R.drawable.ic_collect_normal
                    : R.drawable.ic_collect_selected);
        }
    }

    @OnClick(R.id.iv_share)
    public void shareData(View v) {
        // Needs both the details and the share URL; the cover path is appended to the host to give
        // the dialog's image URL.
        if (dataBean != null && !TextUtils.isEmpty(ShareUrl)) {
            new ShareDialog(mActivity).showShareDialog(dataBean.title, "示例运动，中招体育训练专家！",
                    "http://api.sports-app.example" + dataBean.cover_path, ShareUrl);
        }
    }

    @OnClick(R.id.iv_collect)
    public void collectData(View v) {
        if (dataBean != null) {
            Map<String, String> params = API.getParams();
            params.put("user_id", API.getUserId());
            params.put("user_type", API.getUserType());
            params.put("post_id", id);

            // The loading text, like the error message below, is chosen from the state before this
            // request.
            if (TextUtils.equals(IsCollect, "0")) {
                showLoading("正在收藏...");
            } else {
                showLoading("正在取消收藏...");
            }

            // Stays disabled until a reply or an error arrives, so only one toggle request is in
            // flight at a time.
            iv_collect.setEnabled(false);

            ZmVolley.request(new ZmStringRequest("http://api.sports-app.example/appUserPost_sp.do", params,
                    new VolleySuccessListener(this, "收藏/取消收藏", 2) {
                        @Override
                        public void onResponse(String response) {
                            super.onResponse(response);
                            iv_collect.setEnabled(true);
                        }

                        @Override
                        public void onSuccessResponse(String data) {
                            // Flips the state. From "0" it becomes "1" and posts FirstDataState(1,
                            // id); any other value counts as collected, becomes "0" and posts
                            // FirstDataState(2, id).
                            if (TextUtils.equals(IsCollect, "0")) {
                                AtyUtils.showShort(mActivity, "收藏成功", false);
                                IsCollect = "1";
                                BusProvider.getInstance().post(
                                        new FirstDataState(1, id));
                            } else {
                                AtyUtils.showShort(mActivity, "取消收藏成功", false);
                                IsCollect = "0";
                                BusProvider.getInstance().post(
                                        new FirstDataState(2, id));
                            }

                            iv_collect
                                    .setImageResource(TextUtils.equals(IsCollect, "0") ? R.drawable.ic_collect_normal
                                            : R.drawable.ic_collect_selected);
                        }
                    }, new VolleyErrorListener(this, "收藏/取消收藏",
                    TextUtils.equals(IsCollect, "0") ? "收藏失败，请稍后再试！"
                            : "取消收藏失败，请稍后再试！") {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // After the base error handling, re-enables the button so the user can try
                    // again; the state and icon stay unchanged.
                    super.onErrorResponse(error);
                    iv_collect.setEnabled(true);
                }
            }), REQUEST_TAG);
        }
    }

    /**
     * Its annotated methods can be called from page JavaScript through the jiaohu name.
     */
    public class JsJiaoHu {

        @JavascriptInterface
        public void download(final String url) {
            // JavascriptInterface calls arrive off the UI thread, so the WebView is read and the
            // browser started on the UI thread instead.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A download opens only while the WebView still shows a page on the app's
                    // host; url is a path appended to that host.
                    if (mWebView == null || !isAppPage(mWebView.getUrl())) {
                        return;
                    }

                    AtyUtils.openBrowser(mActivity, "http://api.sports-app.example" + url);

                }
            });
        }
    }
}
