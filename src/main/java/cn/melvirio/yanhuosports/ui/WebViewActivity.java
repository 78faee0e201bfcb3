/*
 * Shows one HTML page from the server in a WebView, with a title picked by the intent's "type"
 * extra. initIntent reads the type and sets the title, and initTitlebar then builds the title bar
 * from it. initContent creates the WebView, and initData sends the request for that type. The
 * first record in the response is passed to setData, which loads its content into the WebView.
 */
package cn.melvirio.yanhuosports.ui;

import android.content.Intent;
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
import cn.melvirio.yanhuosports.net.API;

import java.util.List;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class WebViewActivity extends BaseActivity {

    /**
     * 1 and 2 each pick one page. Any other value, including the default 0 when the extra is
     * missing, gives an empty title and makes initData send nothing.
     */
    private int type;
    private String title;
    private WebView mWebView;

    @Override

    public void initIntent(Intent intent) {
        type = intent.getIntExtra("type", 0);
        switch (type) {
            case 1:
                title = "课程说明";
                break;
            case 2:
                title = "用户协议";
                break;
            default:
                title = "";
                break;
        }
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle(title)
                .setBackImage(R.drawable.back_gray)
                .create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        mWebView = new WebView(mActivity);
        setContent(mWebView);
    }

    @Override
    public void initData() {
        // Both branches use only the first element of the response. A null or empty list leaves
        // the WebView blank, and no other case does anything.
        switch (type) {
            case 1:
                // 课程说明
                ZmVolley.request(new ZmStringRequest("http://api.app-host.example/userBydescription.do", API.getParams(),
                        new VolleyDatasListener<RegisterAgreement>(this, "课程说明", RegisterAgreement.class) {

                            @Override
                            public void onDatasResponse(List<RegisterAgreement> datas) {
                                if (datas != null && datas.size() > 0) {
                                    setData(datas.get(0));
                                }
                            }

                        }, new VolleyErrorListener(this, "课程说明")), REQUEST_TAG);
                break;
            case 2:
                // 用户协议
                ZmVolley.request(new ZmStringRequest("http://api.app-host.example/userByXieyi.do",
                        new VolleyDatasListener<RegisterAgreement>(this, "用户协议", RegisterAgreement.class) {

                            @Override
                            public void onDatasResponse(List<RegisterAgreement> datas) {
                                if (datas != null && datas.size() > 0) {
                                    setData(datas.get(0));
                                }
                            }

                        }, new VolleyErrorListener(this, "用户协议")), REQUEST_TAG);
                break;
        }
    }

    /**
     * Runs from the response listeners and relies on mWebView already having been created by
     * initContent. Content that is null or empty is skipped, so the page keeps whatever it showed
     * before.
     */
    private void setData(RegisterAgreement data) {
        if (data != null && !TextUtils.isEmpty(data.content)) {
            // MyApplication.htmlHead is put in front of the server HTML. The host base URL lets
            // relative links and images in the content resolve against the API host.
            mWebView.loadDataWithBaseURL("http://api.app-host.example", MyApplication.htmlHead + data.content, "text/html", "UTF-8", null);
        }
    }
}
