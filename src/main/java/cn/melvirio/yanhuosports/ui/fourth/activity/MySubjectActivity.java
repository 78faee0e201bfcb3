/*
 * Shows a course overview from one request whose reply carries the school summary in its extra
 * object and the list of class sessions. onSuccessResponse parses the school and fills the header,
 * then passes the reply on to the parent listener. The session list is handled in onDatasResponse,
 * which fills the ListView and returns the ScrollView to the top. dataSchool is shared with
 * callPhone, which does nothing until the school has loaded.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.adapter.ZmAdapter;
import cn.melvirio.aframework.adapter.ZmHolder;
import cn.melvirio.aframework.dialog.DefaultHintDialog;
import cn.melvirio.aframework.listener.ConfirmHintDialogListener;
import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.app.MyApplication;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.MySubject;
import cn.melvirio.yanhuosports.bean.MySubjectSchool;
import cn.melvirio.yanhuosports.net.API;

import com.alibaba.fastjson.JSONObject;
import com.anthonycr.grant.PermissionsResultAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class MySubjectActivity extends BaseActivity {
    @Bind(R.id.sv_subject)
    ScrollView sv_subject;
    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    @Bind(R.id.ll_school)
    LinearLayout ll_school;
    @Bind(R.id.iv_school_cover)
    ImageView iv_school_cover;
    @Bind(R.id.tv_school_name)
    TextView tv_school_name;
    @Bind(R.id.tv_school_coach)
    TextView tv_school_coach;
    @Bind(R.id.iv_school_mobile)
    ImageView iv_school_mobile;
    @Bind(R.id.tv_classes_count_all)
    TextView tv_classes_count_all;
    @Bind(R.id.tv_classes_count)
    TextView tv_classes_count;
    @Bind(R.id.lv_classes)
    ListView lv_classes;

    /**
     * Stays null until a reply yields a school object. setSchoolData and callPhone both check it
     * before use.
     */
    MySubjectSchool dataSchool;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("我的课程").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_my_subject);
    }

    @Override
    public void initData() {
        showLoading("正在获取课程详情...");
        Map<String, String> params = API.getParams();
        ZmVolley.request(new ZmStringRequest("http://api.sports-app.example/appUser_kt.do", params, new VolleyDatasListener<MySubject>(this, "课程详情", 2, MySubject.class) {

            @Override
            public void onSuccessResponse(String response) {
                // 解析extra中的学校信息
                dataSchool = JSONObject.parseObject(response).getObject("extra", MySubjectSchool.class);
                // The header is filled before super runs, so it appears even when the session list
                // turns out empty.
                setSchoolData();
                super.onSuccessResponse(response);
            }

            @Override
            public void onDatasResponse(List<MySubject> datas) {
                // An empty list leaves the ListView without an adapter and skips the scroll reset.
                if (datas.size() > 0) {
                    lv_classes.setAdapter(new ZmAdapter<MySubject>(mActivity, datas, R.layout.item_my_subject) {
                        @Override
                        public void init(ZmHolder zmHolder, MySubject data, int position) {
                            // Each session time is converted by API.formatTime and then cut to its
                            // date part by formatData.
                            zmHolder.setText(R.id.tv_classes_time, formatData(API.formatTime(data.upclass_time)));
                            zmHolder.setText(R.id.tv_classes_content, data.content);
                        }
                    });
                    // 延时将scrollView滚动回顶部
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sv_subject.scrollTo(0, 0);
                        }
                    }, 500l);
                }
            }
        }, new VolleyErrorListener(this, "课程详情", "获取课程详情失败，请稍后再试！")), REQUEST_TAG);
    }

    /**
     * Returns only the date part. For example, a value of the form yyyy-MM-dd HH:mm:ss becomes
     * yyyy-MM-dd. A value that does not match, such as one with no time, throws inside the try.
     * The trace is then printed and the input comes back unchanged.
     */
    private String formatData(String time) {
        String result = time;
        try {
            SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat formatTo = new SimpleDateFormat("yyyy-MM-dd");
            Date resultDate = formatFrom.parse(time);
            result = formatTo.format(resultDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The class name and the coach name share one line. The two counters show the total and the
     * attended session counts. The empty view stays visible while dataSchool is null.
     */
    private void setSchoolData() {
        if (dataSchool != null) {
            MyApplication.imageLoader.loadImage("http://api.sports-app.example" + dataSchool.avatar_path, iv_school_cover);
            tv_school_name.setText(dataSchool.schname);
            tv_school_coach.setText(dataSchool.clsname + "    教练：" + dataSchool.custname);
            tv_classes_count_all.setText("共" + dataSchool.counts + "节");
            tv_classes_count.setText("已上" + dataSchool.upcounts + "节");
            ll_empty.setVisibility(View.GONE);
        }
    }

    /**
     * 拨打电话
     */

    @OnClick({R.id.iv_school_mobile})
    public void callPhone(View v) {
        // A tap before the school has loaded does nothing.
        if (dataSchool != null) {
            String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
            // The call permission is requested at tap time. Once it is granted, a dialog shows the
            // school's number, and only its confirm button places the call.
            requestPermissions(permissions, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    //已经获得授权
                    new DefaultHintDialog(mActivity).showHintDialog2("取消", "拨打", "拨打电话", dataSchool.mobile, new ConfirmHintDialogListener() {
                        @Override
                        public void clickConfirmButton() {
                            AtyUtils.callPhone(mActivity, dataSchool.mobile);
                        }
                    });
                }

                @Override
                public void onDenied(String permission) {
                    //拒绝授权，提示用户开启权限
                    AtyUtils.showShort(mActivity, "请开启拨打电话权限", false);
                }
            });
        }
    }
}
