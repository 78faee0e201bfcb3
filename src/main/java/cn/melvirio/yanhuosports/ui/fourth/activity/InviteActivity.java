/*
 * Invite screen: it shows the user's invite code, the invitation rules and a share button.
 * initView reads the saved user info and puts its user_key into the label. initData fetches the
 * rules from the server and shows the first item's HTML in the web view. The share button opens a
 * share dialog with a fixed title, description, image and page address.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.RegisterAgreement;
import cn.melvirio.yanhuosports.bean.UserInfo;
import cn.melvirio.yanhuosports.dialog.ShareDialog;
import cn.melvirio.yanhuosports.net.API;

import com.alibaba.fastjson.JSON;

import java.util.List;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 我要邀请
 */
public class InviteActivity extends BaseActivity {

    @Bind(R.id.tv_invite_code)
    TextView tv_invite_code;// 邀请码
    @Bind(R.id.webView)
    WebView webView;// 规则说明
    @Bind(R.id.tv_share_friend)
    TextView tv_share_friend;// 分享给好友

    /**
     * Created on the first share tap and then reused for later taps.
     */
    ShareDialog shareDialog;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("我要邀请").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_invite);
    }

    @OnClick(R.id.tv_share_friend)
    public void shareFriend(View v) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(mActivity);
        }
        String title = "这不是一次分享，是一次改变的开始";
        String desc = "启明运动，中招体育训练专家！";
        String image = "http://api.fieldclub.example/img/1024.png";
        String url = "http://api.fieldclub.example/html/6.html";
        shareDialog.showShareDialog(title, desc, image, url);
    }

    @Override
    public void initView() {
        super.initView();
        // The user info is JSON kept in SpUtils under "user_info", with "" as the default. When
        // nothing is stored, the label keeps its layout text.
        String userinfo = (String) SpUtils.getData(mActivity, "user_info", "");
        if (!TextUtils.isEmpty(userinfo)) {
            UserInfo user = JSON.parseObject(userinfo, UserInfo.class);
            // Puts the fixed prefix in front of the user_key, with no separator between them.
            tv_invite_code.setText("邀请码" + user.user_key);
        }
    }

    @Override
    public void initData() {
        ZmVolley.request(new ZmStringRequest("http://api.fieldclub.example/appUser_yq.do", API.getParams(), new VolleyDatasListener<RegisterAgreement>(
                this, "我要邀请", RegisterAgreement.class) {
            @Override
            public void onDatasResponse(List<RegisterAgreement> datas) {
                // Only the first item is shown. A null or empty list leaves the web view blank.
                if (datas != null && datas.size() > 0) {
                    setData(datas.get(0));
                }
            }
        }, new VolleyErrorListener(this, "我要邀请")), REQUEST_TAG);
    }

    private void setData(RegisterAgreement data) {
        // Skips null data or empty content, so the web view is loaded only when there is HTML to
        // show.
        if (data != null && !TextUtils.isEmpty(data.content)) {
            // Puts MyApplication.htmlHead in front of the content. The API host serves as the base
            // URL, so relative links in the HTML resolve against it.
            webView.loadDataWithBaseURL("http://api.fieldclub.example", MyApplication.htmlHead + data.content, "text/html", "UTF-8", null);
        }
    }

}
