/*
 * Runs one screen in three modes chosen by the intent's type extra: a new registration with phone,
 * code, password and agreement; binding a phone number to a third-party open id; and setting a
 * password for that open id. The title, the visible sections and the submit rules all branch on
 * that type. Text changes in the four inputs enable or grey out the submit button. getCode asks
 * VerifyCodePresenter for a code, which comes back through setVerifyCode, and register checks the
 * inputs against it before opening CompleteUserInfoActivity or sending a bind request. A child
 * screen that returns RESULT_OK with data makes this activity pass that data up and finish.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.UserInfo;
import cn.melvirio.yanhuosports.bean.VerifyCode;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.presenter.VerifyCodePresenter;
import cn.melvirio.yanhuosports.view.VerifyCodeView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * Acts as the presenter's VerifyCodeView, so the fetched code arrives through setVerifyCode.
 */
public class RegisterActivity extends BaseActivity<VerifyCodePresenter> implements VerifyCodeView {
    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;
    @Bind(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @Bind(R.id.ll_agreement)
    LinearLayout ll_agreement;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_password1)
    EditText et_password1;
    @Bind(R.id.et_password2)
    EditText et_password2;
    @Bind(R.id.et_invation)
    EditText et_invation;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_agreement)
    TextView tv_agreement;
    @Bind(R.id.tv_register_next)
    TextView tv_register_next;
    @Bind(R.id.cb_agreement)
    CheckBox cb_agreement;
    private int type;// 0注册，1绑定手机号，2设置密码
    /**
     * open_type and open_id are read only when type is above 0. In register, open_type 1 sends the
     * id as qqopenid and 2 sends it as wxopenid.
     */
    private int open_type;
    private String open_id;
    /**
     * phone holds the number the last code was requested for, or in mode 2 the number passed in.
     * code holds the value from the presenter, and pwd holds the first password at submit time.
     */
    private String phone, pwd, code;

    @Override
    public void initIntent(Intent intent) {
        // A missing type defaults to 0, plain registration. Types above 0 also read the open-id
        // extras, and only types above 1 read phone, because mode 2 hides the phone section and
        // has no other source for it.
        type = intent.getIntExtra("type", 0);
        if (type > 0) {
            open_type = intent.getIntExtra("open_type", 0);
            open_id = intent.getStringExtra("open_id");
            if (type > 1) {
                phone = intent.getStringExtra("phone");
            }
        }
    }

    @Override
    public BaseTitlebar initTitlebar() {
        DefaultTitlebar.Builder builder = new DefaultTitlebar.Builder(this).setBackImage(R.drawable.back_gray);
        // A type outside 0 to 2 matches no case and leaves the bar untitled.
        switch (type) {
            case 0:
                // For registration the title follows the login type: "1" gives the coach title,
                // "2" the student title, and any other value sets no title.
                if (TextUtils.equals(API.getLoginType(), "1")) {
                    builder.setTitle("教练注册");
                } else if (TextUtils.equals(API.getLoginType(), "2")) {
                    builder.setTitle("学员注册");
                }
                break;
            case 1:
                builder.setTitle("绑定手机号");
                break;
            case 2:
                builder.setTitle("设置密码");
                break;
        }
        return builder.create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_register);
    }

    @Override
    public void initData() {
        // Shows only the sections each mode uses: registration shows all three, phone binding
        // shows only phone and code, and password setup shows password and agreement. The button
        // reads "next" for registration and "confirm" otherwise.
        switch (type) {
            case 0:
                ll_phone.setVisibility(View.VISIBLE);
                ll_pwd.setVisibility(View.VISIBLE);
                ll_agreement.setVisibility(View.VISIBLE);
                tv_register_next.setText("下一步");
                break;
            case 1:
                ll_phone.setVisibility(View.VISIBLE);
                ll_pwd.setVisibility(View.GONE);
                ll_agreement.setVisibility(View.GONE);
                tv_register_next.setText("确定");
                break;
            case 2:
                ll_phone.setVisibility(View.GONE);
                ll_pwd.setVisibility(View.VISIBLE);
                ll_agreement.setVisibility(View.VISIBLE);
                tv_register_next.setText("确定");
                break;
        }
    }

    @Override
    public VerifyCodePresenter initPresenter() {
        return new VerifyCodePresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @OnClick(R.id.tv_agreement)
    public void seeAgreement(View view) {
        startActivity(new Intent(mActivity, AgreementActivity.class));
    }

    @OnTextChanged({R.id.et_phone, R.id.et_code, R.id.et_password1, R.id.et_password2})
    public void afterTextChanged(Editable s) {
        // Checks only the fields that are visible in the current mode, so hidden empty fields
        // never keep the button disabled. For example, in mode 1 a typed phone and code enable it
        // even though both passwords are empty.
        switch (type) {
            case 0:
                if (AtyUtils.isTextEmpty(et_phone) || AtyUtils.isTextEmpty(et_code)
                        || AtyUtils.isTextEmpty(et_password1) || AtyUtils.isTextEmpty(et_password2)) {
                    tv_register_next.setEnabled(false);
                    tv_register_next.setBackgroundResource(R.drawable.shape_solid_c5c5c5_5dp);
                } else {
                    tv_register_next.setEnabled(true);
                    tv_register_next.setBackgroundResource(R.drawable.shape_solid_theme_5dp);
                }
                break;
            case 1:
                if (AtyUtils.isTextEmpty(et_phone) || AtyUtils.isTextEmpty(et_code)) {
                    tv_register_next.setEnabled(false);
                    tv_register_next.setBackgroundResource(R.drawable.shape_solid_c5c5c5_5dp);
                } else {
                    tv_register_next.setEnabled(true);
                    tv_register_next.setBackgroundResource(R.drawable.shape_solid_theme_5dp);
                }
                break;
            case 2:
                if (AtyUtils.isTextEmpty(et_password1) || AtyUtils.isTextEmpty(et_password2)) {
                    tv_register_next.setEnabled(false);
                    tv_register_next.setBackgroundResource(R.drawable.shape_solid_c5c5c5_5dp);
                } else {
                    tv_register_next.setEnabled(true);
                    tv_register_next.setBackgroundResource(R.drawable.shape_solid_theme_5dp);
                }
                break;
        }
    }

    @OnClick(R.id.tv_code)
    public void getCode(View view) {
        // phone is overwritten with the current entry so register can later tell whether the
        // number changed after the code was requested.
        phone = AtyUtils.getText(et_phone);
        if (TextUtils.isEmpty(phone)) {
            AtyUtils.showShort(mActivity, "请输入手机号", false);
        } else if (!AtyUtils.isMobile(phone)) {
            AtyUtils.showShort(mActivity, "请输入正确的手机号", false);
        } else {
            countDown(tv_code);
            mPresenter.getVerifyCode(phone);
        }
    }

    @Override
    public void setVerifyCode(VerifyCode data) {
        // A null result keeps whatever code was stored before.
        if (data != null) {
            code = data.code;
        }
    }

    @OnClick(R.id.tv_register_next)
    public void register(View view) {
        // The checks run in order and stop at the first failure with a toast: a code must have
        // been received, the phone must still match the one the code was sent to, the typed code
        // must equal it exactly, both passwords must match, and the agreement must be ticked.
        if (type == 0) {
            if (TextUtils.isEmpty(code)) {
                AtyUtils.showShort(mActivity, "请先获取验证码", false);
            } else if (!TextUtils.equals(phone, AtyUtils.getText(et_phone))) {
                AtyUtils.showShort(mActivity, "更换手机号需重新获取验证码", false);
            } else if (!TextUtils.equals(code, AtyUtils.getText(et_code))) {
                AtyUtils.showShort(mActivity, "请输入正确的验证码", false);
            } else if (!AtyUtils.isSameText(et_password1, et_password2)) {
                AtyUtils.showShort(mActivity, "两次输入的密码不一致", false);
            } else if (!cb_agreement.isChecked()) {
                AtyUtils.showShort(mActivity, "请同意焱火体育用户协议", false);
            } else {
                phone = AtyUtils.getText(et_phone);
                pwd = AtyUtils.getText(et_password1);
                Intent intent = new Intent(mActivity, CompleteUserInfoActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("pwd", pwd);
                // data_key carries the invitation field, which may be empty. Both open ids are
                // empty because this is a plain registration.
                intent.putExtra("data_key", AtyUtils.getText(et_invation));
                // 与微信或QQ绑定
                intent.putExtra("qqopenid", "");
                intent.putExtra("wxopenid", "");
                // Request code 6 is never checked on return; onActivityResult reacts to any
                // RESULT_OK that carries data.
                startActivityForResult(intent, 6);
            }
        } else if (type == 1) {
            // Same code and phone checks as registration but without passwords or agreement, since
            // mode 1 hides those sections.
            if (TextUtils.isEmpty(code)) {
                AtyUtils.showShort(mActivity, "请先获取验证码", false);
            } else if (!TextUtils.equals(phone, AtyUtils.getText(et_phone))) {
                AtyUtils.showShort(mActivity, "更换手机号需重新获取验证码", false);
            } else if (!TextUtils.equals(code, AtyUtils.getText(et_code))) {
                AtyUtils.showShort(mActivity, "请输入正确的验证码", false);
            } else {
                phone = AtyUtils.getText(et_phone);
                Map<String, String> maps = new HashMap<>();
                maps.put("login_name", phone);
                maps.put("OpenId", open_id);
                // open_type is sent as its decimal string, for example 2 becomes "2".
                maps.put("OpenId_type", open_type + "");
                maps.put("user_type", API.getUserType());// 用户类型
                AtyUtils.i("绑定手机号", maps.toString());
                ZmStringRequest request = new ZmStringRequest("http://api.sports.example/ValidatePhoneNum.do", maps, new VolleySuccessListener(this, "绑定手机号", 3) {
                    @Override
                    public void onResponse(String json) {
                        AtyUtils.i("绑定手机号", json);
                        // This local code is the server's status field and hides the stored
                        // verification code inside this listener.
                        int code = JSON.parseObject(json).getIntValue("code");
                        // Status 666 reopens this activity in mode 2 with the same phone and open
                        // id under request code 66. Any other status is passed to the base
                        // listener's own handling.
                        if (code == 666) {// 需先设置登录密码
                            AtyUtils.showShort(mActivity, "请先设置登录密码", false);
                            Intent intent = new Intent(mActivity, RegisterActivity.class).putExtra("phone", phone)
                                    .putExtra("open_type", open_type)
                                    .putExtra("open_id", open_id).putExtra("type", 2);
                            startActivityForResult(intent, 66);
                        } else {
                            super.onResponse(json);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String json) {
                        // The user profile is read from the response's extra object and passed
                        // straight to onActivityResult as RESULT_OK with data, so it takes the
                        // same return-and-finish path as a result from a child screen.
                        UserInfo loginInfo = JSON.parseObject(JSON.parseObject(json).getJSONObject("extra").toString(), UserInfo.class);
                        onActivityResult(666, RESULT_OK, new Intent().putExtra("requestCode", 666).putExtra("login", loginInfo));
                    }
                }, new VolleyErrorListener(this, "绑定手机号", "绑定手机号失败，请稍后再试！"));
                ZmVolley.request(request, REQUEST_TAG);
            }
        } else if (type == 2) {
            // Mode 2 has no code step because phone came from the intent, so only the passwords
            // and the agreement are checked.
            if (!AtyUtils.isSameText(et_password1, et_password2)) {
                AtyUtils.showShort(mActivity, "两次输入的密码不一致", false);
            } else if (!cb_agreement.isChecked()) {
                AtyUtils.showShort(mActivity, "请同意焱火体育用户协议", false);
            } else {
                pwd = AtyUtils.getText(et_password1);
                Intent intent = new Intent(mActivity, CompleteUserInfoActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("pwd", pwd);
                intent.putExtra("data_key", AtyUtils.getText(et_invation));
                // 与微信或QQ绑定
                if (open_type == 1) {
                    // open_type 1 puts the id under qqopenid and 2 puts it under wxopenid; any
                    // other value sets neither extra.
                    intent.putExtra("qqopenid", open_id);
                    intent.putExtra("wxopenid", "");
                } else if (open_type == 2) {
                    intent.putExtra("qqopenid", "");
                    intent.putExtra("wxopenid", open_id);
                }
                startActivityForResult(intent, 66);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the request code, a RESULT_OK with non-null data is passed unchanged to this
        // activity's caller and the screen closes. That lets a finished registration, bind or
        // password setup unwind through the chain of screens that started one another for a
        // result.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
