/*
 * Runs the school sign-up form. At start it asks the presenter for the student grades and class
 * types, and the presenter hands back both lists through the ClassTypeView callbacks. Tapping the
 * grade or type field opens a wheel dialog built from the names in those lists. The callback of
 * that dialog stores the picked item's id and shows its name. The join button checks that all four
 * fields hold text, posts the ids, the school id, the name and the phone number, and on success
 * returns RESULT_OK and opens the success screen.
 */
package cn.melvirio.yanhuosports.ui.second2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.ClassType;
import cn.melvirio.yanhuosports.bean.StudentGrade;
import cn.melvirio.yanhuosports.dialog.StringWheelDialog;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.presenter.ClassTypePresenter;
import cn.melvirio.yanhuosports.ui.WebViewActivity;
import cn.melvirio.yanhuosports.view.ClassTypeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class JoinSchoolActivity extends BaseActivity<ClassTypePresenter> implements ClassTypeView {

    @Bind(R.id.tv_school_grade)
    TextView tv_school_grade;
    @Bind(R.id.tv_class_type)
    TextView tv_class_type;
    @Bind(R.id.et_user_name)
    EditText et_user_name;
    @Bind(R.id.et_user_phone)
    EditText et_user_phone;
    @Bind(R.id.tv_join_school)
    TextView tv_join_school;

    /**
     * School id taken from the launching intent and sent as school_id. SchoolDetailsActivity
     * supplies it under the key "id".
     */
    private String id;
    private StringWheelDialog dialogGrade;
    private List<StudentGrade> gradeList;
    private StringWheelDialog dialogType;
    private List<ClassType> typeList;

    /**
     * Both stay null until the matching dialog callback runs. In this code the grade and type
     * labels are set only in those callbacks, so a non-empty label means its id is already set.
     */
    private String grade_id;
    private String class_id;

    @Override
    public void initIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("我要报名").setMenuImage(R.drawable.question).setMenuListener(new BaseTitlebar.OnClickMenuListener() {
            @Override
            public void onClickMenu(View v) {
                startActivity(new Intent(mActivity, WebViewActivity.class).putExtra("type", 1));
            }
        }).setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_join_school);
    }

    @Override
    public void initView() {
        super.initView();
        // position indexes gradeList directly, so the wheel must list names in the same order as
        // gradeList. chooseGrade builds them that way.
        dialogGrade = new StringWheelDialog(mActivity, new OnCallbackListener() {
            @Override
            public void onCallback(int position, Object... values) {
                grade_id = gradeList.get(position).id;
                tv_school_grade.setText((String) values[0]);
            }
        });
        dialogType = new StringWheelDialog(mActivity, new OnCallbackListener() {
            @Override
            public void onCallback(int position, Object... values) {
                class_id = typeList.get(position).id;
                tv_class_type.setText((String) values[0]);
            }
        });
    }

    @Override
    public ClassTypePresenter initPresenter() {
        return new ClassTypePresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        // The two requests are asynchronous. Until setStudentGrade and setClassType run, the lists
        // are null and tapping the pickers does nothing.
        mPresenter.getStudentGrade(API.getUserPhone());
        mPresenter.getClassType();
    }

    @Override
    public void setStudentGrade(List<StudentGrade> datas) {
        gradeList = datas;
    }

    @Override
    public void setClassType(List<ClassType> datas) {
        typeList = datas;
    }

    @OnClick(R.id.tv_school_grade)
    public void chooseGrade(View view) {
        // A null or empty list leaves the tap silent, with no dialog and no message.
        if (gradeList != null && gradeList.size() > 0) {
            // After the first show, the dialog is reopened as it is, holding the names built on
            // that first tap.
            if (dialogGrade.isInited) {
                dialogGrade.showDialog();
            } else {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < gradeList.size(); i++) {
                    list.add(gradeList.get(i).name);
                }
                dialogGrade.showStringWheelDialog("选择年级", list);
            }
        }
    }

    @OnClick(R.id.tv_class_type)
    public void chooseType(View view) {
        if (typeList != null && typeList.size() > 0) {
            if (dialogType.isInited) {
                dialogType.showDialog();
            } else {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < typeList.size(); i++) {
                    list.add(typeList.get(i).name);
                }
                dialogType.showStringWheelDialog("选择类型", list);
            }
        }
    }

    @OnClick(R.id.tv_join_school)
    public void joinSchool(View view) {
        // The checks run in form order, and only the first empty field is reported. Grade and type
        // are judged by their label text, not by grade_id or class_id.
        if (AtyUtils.isTextEmpty(tv_school_grade)) {
            AtyUtils.showShort(mActivity, "请选择年级", false);
        } else if (AtyUtils.isTextEmpty(tv_class_type)) {
            AtyUtils.showShort(mActivity, "请选择课程类型", false);
        } else if (AtyUtils.isTextEmpty(et_user_name)) {
            AtyUtils.showShort(mActivity, "请输入姓名", false);
        } else if (AtyUtils.isTextEmpty(et_user_phone)) {
            AtyUtils.showShort(mActivity, "请输入联系方式", false);
        } else {
            showLoading("正在报名...");
            // The shared base parameters come from API.getParams, and the form fields are added on
            // top of them.
            Map<String, String> params = API.getParams();
            params.put("grade_id", grade_id);
            params.put("class_id", class_id);
            params.put("school_id", id);
            params.put("name", AtyUtils.getText(et_user_name));
            params.put("tel", AtyUtils.getText(et_user_phone));
            AtyUtils.i("报名", params.toString());
            ZmVolley.request(new ZmStringRequest("http://api.campus-sports.example/appUserSchool_Addbm.do", params, new VolleySuccessListener(this, "报名", 3) {
                @Override
                public void onSuccessResponse(String result) {
                    // Hands RESULT_OK back to the caller, which starts this screen for a result,
                    // before moving on to the success page and closing the form.
                    setResult(Activity.RESULT_OK, new Intent());
                    startActivity(new Intent(mActivity, JoinSchoolSuccessActivity.class));
                    finish();
                }
            }, new VolleyErrorListener(this, "报名", "报名失败，请稍后再试！")), REQUEST_TAG);
        }
    }
}
