/*
 * Fetches one school's details by the id in its launching intent and fills a photo banner, the
 * name, the address and an HTML description. In the success handler, the picture paths from the
 * response's extra.data_list2 are collected into album before the default parsing runs. The parsed
 * record then gets that album attached and is shown through setData. The address and join taps
 * work only after dataBean is set. They open the map screen with the school's coordinates and the
 * sign-up form with the same id.
 */
package cn.melvirio.yanhuosports.ui.second2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.Banner;
import cn.melvirio.yanhuosports.bean.SchoolDetails;
import cn.melvirio.yanhuosports.net.API;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class SchoolDetailsActivity extends BaseActivity {

    @Bind(R.id.ultraViewPager)
    UltraViewPager ultraViewPager;
    @Bind(R.id.tv_school_name)
    TextView tv_school_name;
    @Bind(R.id.tv_school_address)
    TextView tv_school_address;
    @Bind(R.id.tv_school_join)
    TextView tv_school_join;
    @Bind(R.id.mWebView)
    WebView mWebView;

    private String id;
    /**
     * Filled in onSuccessResponse, then copied onto the parsed record in onDatasResponse.
     */
    private List<String> album;

    /**
     * Null until the response arrives, and both click handlers check it.
     */
    private SchoolDetails dataBean;

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_school_details);
    }

    @Override
    public void initData() {
        Map<String, String> params = API.getParams();
        params.put("sid", id);
        ZmVolley.request(new ZmStringRequest("http://api.campus-sports.example/appUserSchool_detail.do", params, new VolleyDatasListener<SchoolDetails>(this, "学校详情", SchoolDetails.class) {
            @Override
            public void onDatasResponse(List<SchoolDetails> datas) {
                // Only the first record is used. An empty or null list leaves the screen blank.
                if (datas != null && datas.size() > 0) {
                    SchoolDetails data = datas.get(0);
                    data.album = album;
                    setData(data);
                }
            }

            @Override
            public void onSuccessResponse(String result) {
                album = new ArrayList<>();
                // The code expects the response to hold an extra object. A missing data_list2 just
                // leaves album empty.
                JSONArray data_list2 = JSONObject.parseObject(result).getJSONObject("extra").getJSONArray("data_list2");
                if (data_list2 != null && data_list2.size() > 0) {
                    for (int i = 0; i < data_list2.size(); i++) {
                        album.add(data_list2.getJSONObject(i).getString("picture_path"));
                    }
                }
                // album is built before this call so that it is already set when the parsed
                // records reach onDatasResponse.
                super.onSuccessResponse(result);
            }
        }, new VolleyErrorListener(this, "学校详情")), REQUEST_TAG);
    }

    private void setData(SchoolDetails dataBean) {
        this.dataBean = dataBean;
        if (dataBean != null) {
            // With no album pictures the banner is never set up.
            if (dataBean.album != null && dataBean.album.size() > 0) {
                List<Banner> banners = new ArrayList<>();
                for (int i = 0; i < dataBean.album.size(); i++) {
                    banners.add(new Banner(dataBean.album.get(i)));
                }
                API.setBanner(mActivity, ultraViewPager, banners, 10.0F);
            }
            tv_school_name.setText(dataBean.name);
            tv_school_address.setText(dataBean.area);
            // The shared HTML head from MyApplication is put before the content, and relative
            // links resolve against the API host.
            mWebView.loadDataWithBaseURL("http://api.campus-sports.example", (MyApplication.htmlHead + dataBean.content), "text/html", "UTF-8", null);
        }
    }

    @OnClick({R.id.tv_school_address})
    public void showSchoolAddress(View view) {
        if (dataBean != null) {
            // An empty coordinate becomes 0. A value that is not a number makes parseDouble throw.
            double lat = TextUtils.isEmpty(dataBean.latitude) ? 0 : Double.parseDouble(dataBean.latitude);
            double lng = TextUtils.isEmpty(dataBean.longitude) ? 0 : Double.parseDouble(dataBean.longitude);
            String address = dataBean.area;
            startActivity(new Intent(mActivity, ShowAddressActivity.class).putExtra("lat", lat).putExtra("lng", lng).putExtra("address", address));
        }
    }

    @OnClick({R.id.tv_school_join})
    public void joinSchool(View view) {
        if (dataBean != null) {
            // Request code 1 pairs with the RESULT_OK that the form returns on success.
            startActivityForResult(new Intent(mActivity, JoinSchoolActivity.class).putExtra("id", id), 1);
        }
    }

}
