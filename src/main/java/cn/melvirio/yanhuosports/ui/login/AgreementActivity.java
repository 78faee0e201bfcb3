/*
 * Shows the user agreement. A WebView created in code fills the screen, and initData asks the
 * server for the agreement. The listener parses the reply into RegisterAgreement items and loads
 * the first item's HTML content into the view. initContent must run before the response arrives,
 * because the callback writes to mWebView.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.RegisterAgreement;

import java.util.List;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

    /**
     * Built in initContent rather than inflated from a layout.
     */
    private WebView mWebView;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("用户协议")
                .setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        mWebView = new WebView(mActivity);
        setContent(mWebView);
    }

    @Override
    public void initData() {
        // The request is tagged with REQUEST_TAG from the base activity, and failures go to a
        // VolleyErrorListener labelled with the same "用户协议" title.
        ZmVolley.request(new ZmStringRequest("http://api.sportsclub.example/userByXieyi.do",
                new VolleyDatasListener<RegisterAgreement>(this, "用户协议", RegisterAgreement.class) {
                    @Override
                    public void onDatasResponse(List<RegisterAgreement> datas) {
                        // An empty list, or a first item with empty content, leaves the page
                        // blank; any items after the first are ignored.
                        if (datas != null && datas.size() > 0) {
                            RegisterAgreement data = datas.get(0);
                            if (!TextUtils.isEmpty(data.content)) {
                                // A base URL is given so that relative links and images in the
                                // HTML resolve against the API host. MyApplication.htmlHead is
                                // prepended to the markup.
                                mWebView.loadDataWithBaseURL("http://api.sportsclub.example",
                                        MyApplication.htmlHead + data.content, "text/html", "UTF-8", null);
                            }
                        }
                    }
                }, new VolleyErrorListener(this, "用户协议")), REQUEST_TAG);
    }
}
