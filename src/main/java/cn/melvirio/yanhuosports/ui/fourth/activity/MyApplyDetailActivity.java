/*
 * Shows the details of one sign-up entry. The entry id arrives as an Intent extra, and initData
 * sends it to the server as the aid parameter. The first record of the parsed reply then fills the
 * school cover, name, area, grade, class type, applicant name and phone views. initIntent must
 * store id before initData builds the request, and the layout set in initContent must contain
 * every bound view.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.MyApplyDetail;
import cn.melvirio.yanhuosports.net.API;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class MyApplyDetailActivity extends BaseActivity {
    @Bind(R.id.ll_school)
    LinearLayout ll_school;
    @Bind(R.id.iv_school_cover)
    ImageView iv_school_cover;
    @Bind(R.id.tv_school_name)
    TextView tv_school_name;
    @Bind(R.id.tv_school_address)
    TextView tv_school_address;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_classes_type)
    TextView tv_classes_type;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    private MyApplyDetail dataBean;
    private String id;

    @Override
    public void initIntent(Intent intent) {
        // Kept only for the request that initData builds.
        id = intent.getStringExtra("id");
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("报名详情").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_my_apply_detail);
    }

    @Override
    public void initData() {
        showLoading("正在获取报名详情...");
        Map<String, String> params = API.getParams();
        params.put("aid", id);
        ZmVolley.request(new ZmStringRequest("http://api.sports-app.example/appUser_bm_details.do", params, new VolleyDatasListener<MyApplyDetail>(this, "报名详情", 2, MyApplyDetail.class) {
            @Override
            public void onDatasResponse(List<MyApplyDetail> datas) {
                // Only the first record is shown. An empty list leaves every view with its layout
                // default.
                if (datas.size() > 0) {
                    setData(datas.get(0));
                }
            }
        }, new VolleyErrorListener(this, "报名详情", "获取报名详情失败，请稍后再试！")), REQUEST_TAG);
    }

    /**
     * The record is stored even when it is null, but a null record changes no view. The cover path
     * in the record is appended to the server's base address before the image is loaded.
     */
    private void setData(MyApplyDetail item) {
        dataBean = item;
        if (item != null) {
            MyApplication.imageLoader.loadImage("http://api.sports-app.example" + item.avatar_path, iv_school_cover);
            tv_school_name.setText(item.name);
            tv_school_address.setText(item.area);
            tv_grade.setText(item.gname);
            tv_classes_type.setText(item.cname);
            tv_name.setText(item.aneme);
            tv_phone.setText(item.tel);
        }
    }
}
