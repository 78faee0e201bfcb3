/*
 * Hosts the class-tracking screen for one student after asking the server whether a tracking entry
 * can be added. initData resets kid, kcount and isCanAdd, posts user_id, and on success reads the
 * entry id and content from the reply's extra object and sets isCanAdd. Both the response path and
 * the error path then call initFragment. The fragment therefore appears whatever the outcome,
 * using the defaults when the check fails.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.ui.second1.fragment.TrackingClassFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 课堂跟踪
 */
public class TrackingClassActivity extends BaseActivity {

    /**
     * kid and kcount come from the reply's extra object; their defaults are an empty string and
     * "0".
     */
    private String id, user_id, name, kid, kcount;
    private boolean isCanAdd;
    private TrackingClassFragment fragment;

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
        user_id = intent.getStringExtra("user_id");
        name = intent.getStringExtra("name");
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("课堂跟踪").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Reset before every request so a failed check does not reuse values from an earlier one.
        kid = "";
        kcount = "0";
        isCanAdd = false;
        Map<String, String> params = API.getParams();
        params.put("user_id", user_id);
        ZmVolley.request(new ZmStringRequest("http://api.sportsapp.example/ClassTracking.do", params, new VolleySuccessListener(this, "判断是否可添加课堂跟踪") {
            @Override
            public void onSuccessResponse(String result) {
                // extra.id becomes kid and extra.content becomes the count passed to the fragment.
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject extra = jsonObject.getJSONObject("extra");
                kid = extra.getString("id");
                kcount = extra.getString("content");
                isCanAdd = true;
            }

            // initFragment runs after super.onResponse returns, on every response the listener
            // receives, not only on those it treats as success.
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                initFragment();
            }
        }, new VolleyErrorListener(this, "判断是否可添加课堂跟踪") {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                initFragment();
            }
        }), REQUEST_TAG);
    }

    /**
     * 首次创建课堂跟踪页面，之后只刷新其数据
     */
    private void initFragment() {
        // The first call creates the fragment with all six values. Later calls, for example after
        // initData runs again, only push kid, kcount and isCanAdd into the existing fragment.
        if (fragment == null) {
            fragment = new TrackingClassFragment(id, user_id, name, kid, kcount, isCanAdd);
            mFragmentManager.beginTransaction().replace(R.id.fl_fragment, fragment).commit();
        } else {
            fragment.setData(kid,kcount,isCanAdd);
        }
    }
}
