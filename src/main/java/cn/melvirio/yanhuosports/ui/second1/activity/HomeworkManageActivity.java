/*
 * Lets the user pick students and push a homework text to them. chooseStudent opens
 * ChooseStudentActivity with request code 1 and passes the current ids so the picker can start
 * from them. onActivityResult stores the returned ids and shows the returned names. addHomework
 * checks that names are shown and content is entered, then posts sid and content; on success it
 * returns RESULT_OK and closes.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.net.API;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 推送作业
 */
public class HomeworkManageActivity extends BaseActivity {

    @Bind(R.id.tv_choose_student)
    TextView tv_choose_student;
    @Bind(R.id.et_homework_content)
    EditText et_homework_content;

    /**
     * Selected student ids as returned by the picker, sent as the sid parameter; null until the
     * first successful pick.
     */
    private String ids;

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("作业推送").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_homework_manage);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_choose_student)
    public void chooseStudent(View view) {
        startActivityForResult(new Intent(mActivity, ChooseStudentActivity.class).putExtra("ids", ids), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in chooseStudent. A cancelled pick or missing data
        // keeps the previous selection and text.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            ids = data.getStringExtra("ids");
            String names = data.getStringExtra("names");
            tv_choose_student.setText(names);
        }
    }

    @OnClick(R.id.tv_add_homework)
    public void addHomework(View view) {
        // Validation reads the displayed names, not ids, and the shown code sets that text only
        // from the picker's result.
        if (AtyUtils.isTextEmpty(tv_choose_student)) {
            AtyUtils.showShort(mActivity, "请选择学员", false);
        } else if (AtyUtils.isTextEmpty(et_homework_content)) {
            AtyUtils.showShort(mActivity, "请输入作业内容", false);
        } else {
            showLoading("正在保存作业...");
            Map<String, String> params = API.getParams();
            params.put("sid", ids);
            params.put("content", AtyUtils.getText(et_homework_content));
            // On success an empty intent with RESULT_OK tells the starting activity the push went
            // through. Failures are reported by the error listener with its fixed message.
            ZmVolley.request(new ZmStringRequest("https://api.sportsapp.example/appUserTsong.do", params, new VolleySuccessListener(this, "作业推送", 3) {
                @Override
                public void onSuccessResponse(String result) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }, new VolleyErrorListener(this, "作业推送", "保存作业失败，请稍后再试！")), REQUEST_TAG);
        }


    }


}
