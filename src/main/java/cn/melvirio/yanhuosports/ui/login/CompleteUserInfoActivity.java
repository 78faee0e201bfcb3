/*
 * Second step of sign-up, collecting profile details for a coach (login type "1") or a student
 * (login type "2") before RegisterPresenter sends the registration. Credentials and optional QQ or
 * WeChat openids arrive in the intent. initData shows the matching section and asks the presenter
 * for the region or grade list, which comes back through setCoachArea or setStudentGrade. A pick
 * in a wheel dialog lands in onCallback. Every input change runs afterTextChanged, which enables
 * the register button only when the required fields are filled. On success the phone and password
 * go back to the caller as the result.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseImageActivity;
import cn.melvirio.yanhuosports.bean.CoachArea;
import cn.melvirio.yanhuosports.bean.StudentGrade;
import cn.melvirio.yanhuosports.dialog.StringWheelDialog;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.presenter.RegisterPresenter;
import cn.melvirio.yanhuosports.view.RegisterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料
 */
public class CompleteUserInfoActivity extends BaseImageActivity<RegisterPresenter> implements RegisterView, OnCallbackListener {

    @Bind(R.id.et_name)
    EditText et_name;// 教练名，学员名
    @Bind(R.id.ll_coach)
    LinearLayout ll_coach;
    @Bind(R.id.et_graduate_school)
    EditText et_graduate_school;
    @Bind(R.id.tv_region)
    TextView tv_region;// 所属地区
    @Bind(R.id.iv_qualification)
    ImageView iv_qualification;// 教练资格证书
    @Bind(R.id.ll_student)
    LinearLayout ll_student;
    @Bind(R.id.btn_man)
    RadioButton btn_man;
    @Bind(R.id.btn_woman)
    RadioButton btn_woman;
    @Bind(R.id.et_school)
    EditText et_school;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_register)
    TextView tv_register;

    /**
     * Copied from the starting intent. qqopenid and wxopenid may be absent and are passed on as
     * they are.
     */
    private String phone, pwd, data_key, qqopenid, wxopenid;
    /**
     * Starts empty, so the coach check fails until a certificate image has been chosen.
     */
    private String base64Img = "";

    @Override
    public void initIntent(Intent intent) {
        phone = intent.getStringExtra("phone");
        pwd = intent.getStringExtra("pwd");
        data_key = intent.getStringExtra("data_key");
        qqopenid = intent.getStringExtra("qqopenid");
        wxopenid = intent.getStringExtra("wxopenid");
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle("完善资料")
                .setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_complete_user_info);
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {
        // Any login type other than "1" or "2" shows neither section and leaves both dialogs null.
        if (TextUtils.equals(API.getLoginType(), "1")) {
            // 教练注册
            ll_coach.setVisibility(View.VISIBLE);
            ll_student.setVisibility(View.GONE);
            dialogRegion = new StringWheelDialog(mActivity, this);
            mPresenter.getCoachArea(phone);
        } else if (TextUtils.equals(API.getLoginType(), "2")) {
            // 学员注册
            ll_coach.setVisibility(View.GONE);
            ll_student.setVisibility(View.VISIBLE);
            dialogGrade = new StringWheelDialog(mActivity, this);
            mPresenter.getStudentGrade(phone);
        }
    }

    /**
     * 0 means not chosen, 1 male, 2 female. Only the student check requires it, but both
     * registrations send it.
     */
    private int sex;

    @OnCheckedChanged({R.id.btn_man, R.id.btn_woman})
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Ignores the unchecked event from the button losing its selection, so sex follows the
        // newly checked button.
        if (isChecked) {
            switch (button.getId()) {
                case R.id.btn_man:
                    sex = 1;
                    break;
                case R.id.btn_woman:
                    sex = 2;
                    break;
            }
            // afterTextChanged does not use its argument, so passing null just triggers a
            // re-check.
            afterTextChanged(null);
        }
    }

    @OnClick(R.id.iv_qualification)
    public void updateQualification(View v) {
        // dialogUpload comes from BaseImageActivity, and the picked image is delivered to
        // getImageBitmap.
        dialogUpload.showDialog();
    }

    @Override
    public void getImageBitmap(Uri imageUri, String imagePath, Bitmap imageBitmap) {
        if (imageBitmap != null) {
            // Keeps the image as Base64 text for the coach registration request and shows it as a
            // preview.
            base64Img = bitmapToBase64(imageBitmap);
            iv_qualification.setImageBitmap(imageBitmap);
            afterTextChanged(null);
        }
    }

    @Override
    public void getImageBitmap(Bitmap imageBitmap) {

    }

    /**
     * Runs on every text change of the bound fields, and after a sex or image change. It greys out
     * and disables the button while anything required is missing. For example, a student who has
     * filled in name, school and grade but has not chosen a sex stays disabled.
     */
    @OnTextChanged({R.id.et_name, R.id.et_graduate_school, R.id.tv_region, R.id.et_school, R.id.tv_grade})
    public void afterTextChanged(Editable s) {
        if (TextUtils.equals(API.getLoginType(), "1")) {
            if (AtyUtils.isTextEmpty(et_name) || AtyUtils.isTextEmpty(et_graduate_school) ||
                    AtyUtils.isTextEmpty(tv_region) || TextUtils.isEmpty(base64Img)) {
                tv_register.setEnabled(false);
                tv_register.setBackgroundResource(R.drawable.shape_solid_c5c5c5_5dp);
            } else {
                tv_register.setEnabled(true);
                tv_register.setBackgroundResource(R.drawable.shape_solid_theme_5dp);
            }
        } else if (TextUtils.equals(API.getLoginType(), "2")) {
            if (AtyUtils.isTextEmpty(et_name) || AtyUtils.isTextEmpty(et_school) ||
                    AtyUtils.isTextEmpty(tv_grade) || sex == 0) {
                tv_register.setEnabled(false);
                tv_register.setBackgroundResource(R.drawable.shape_solid_c5c5c5_5dp);
            } else {
                tv_register.setEnabled(true);
                tv_register.setBackgroundResource(R.drawable.shape_solid_theme_5dp);
            }
        }
    }

    /**
     * Set by the presenter. Each list is null until it arrives, and the picker does nothing while
     * it is null or empty.
     */
    List<CoachArea> datasArea;
    List<StudentGrade> datasGrade;

    @Override
    public void setCoachArea(List<CoachArea> datas) {
        datasArea = datas;
    }

    @Override
    public void setStudentGrade(List<StudentGrade> datas) {
        datasGrade = datas;
    }

    StringWheelDialog dialogRegion, dialogGrade;

    @OnClick({R.id.tv_region, R.id.tv_grade})
    public void showDialog(View v) {
        switch (v.getId()) {
            case R.id.tv_region:
                if (datasArea != null && datasArea.size() > 0) {
                    // After the first showing the dialog is reused, so its names come from the
                    // list as it was at that point.
                    if (dialogRegion.isInited) {
                        dialogRegion.showDialog();
                    } else {
                        // Names are added in list order, so a wheel position maps back to the same
                        // index in datasArea.
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < datasArea.size(); i++) {
                            list.add(datasArea.get(i).name);
                        }
                        dialogRegion.showStringWheelDialog("所属区域", list);
                    }
                }
                break;
            case R.id.tv_grade:
                if (datasGrade != null && datasGrade.size() > 0) {
                    if (dialogGrade.isInited) {
                        dialogGrade.showDialog();
                    } else {
                        List<String> list = new ArrayList<String>();
                        for (int i = 0; i < datasGrade.size(); i++) {
                            list.add(datasGrade.get(i).name);
                        }
                        dialogGrade.showStringWheelDialog("选择年级", list);
                    }
                }
                break;
        }
    }

    private String region_id, grade_id;

    /**
     * position indexes the list shown in the dialog: for a coach, picking the third name gives
     * datasArea.get(2).id. obj[0] carries the displayed name. Setting the text also fires the text
     * watcher, which re-runs the button check.
     */
    @Override
    public void onCallback(int position, Object... obj) {
        String name = (String) obj[0];
        if (TextUtils.equals(API.getLoginType(), "1")) {
            // Only this id, not the name, is sent with the registration.
            region_id = datasArea.get(position).id;
            tv_region.setText(name);
        } else if (TextUtils.equals(API.getLoginType(), "2")) {
            grade_id = datasGrade.get(position).id;
            tv_grade.setText(name);
        }
    }

    @OnClick(R.id.tv_register)
    public void register(View v) {
        String nick_name = AtyUtils.getText(et_name);
        // region_id or grade_id stays null if no pick was made. The button stays disabled until
        // the region or grade text is filled.
        if (TextUtils.equals(API.getLoginType(), "1")) {
            mPresenter.registerCoach(phone, pwd, data_key, nick_name, sex,
                    AtyUtils.getText(et_graduate_school), region_id, base64Img, qqopenid, wxopenid);
        } else if (TextUtils.equals(API.getLoginType(), "2")) {
            mPresenter.registerStudent(phone, pwd, data_key, nick_name, sex,
                    AtyUtils.getText(et_school), grade_id, qqopenid, wxopenid);
        }
    }

    /**
     * The phone and pwd parameters shadow the fields, so the result carries the values the
     * presenter reports.
     */
    @Override
    public void registerSuccess(String phone, String pwd) {
        // The success screen opens only for a coach signing up without a QQ or WeChat openid. In
        // every case the result is set and this screen closes.
        if (TextUtils.isEmpty(qqopenid) && TextUtils.isEmpty(wxopenid) && TextUtils.equals(API.getLoginType(), "1")) {
            startActivity(new Intent(mActivity, RegisterSuccessActivity.class));
        }
        Intent data = new Intent();
        data.putExtra("phone", phone);
        data.putExtra("pwd", pwd);
        setResult(RESULT_OK, data);
        finish();
    }
}
