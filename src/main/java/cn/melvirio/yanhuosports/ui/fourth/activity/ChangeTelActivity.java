/*
 * Changes the user's phone number after checking a verification code. getCode validates the typed
 * number, starts the countdown on the code button and asks the presenter for a code. The presenter
 * returns that code through setVerifyCode. The confirm button is enabled only while both inputs
 * have text. changeTel compares the typed number and code with the stored ones before sending the
 * change request. On success it returns the new number to the caller and finishes.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import cn.melvirio.yanhuosports.bean.VerifyCode;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.presenter.VerifyCodePresenter;
import cn.melvirio.yanhuosports.view.VerifyCodeView;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 变更手机号
 */
public class ChangeTelActivity extends BaseActivity<VerifyCodePresenter> implements VerifyCodeView {

    @Bind(R.id.et_phone)
    EditText et_phone;// 新手机号
    @Bind(R.id.et_code)
    EditText et_code;// 验证码
    @Bind(R.id.tv_code)
    TextView tv_code;// 获取验证码
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;// 确认变更

    /**
     * The number as it was when the code was requested. changeTel compares it with the current
     * text, so editing the number afterwards forces a new request.
     */
    private String phone;// 新手机号
    /**
     * The code the server returned, checked locally against what the user types. It stays null
     * until setVerifyCode receives non-null data.
     */
    private String code;// 验证码

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this).setTitle(
                "变更手机号").setBackImage(R.drawable.back_gray).create();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_change_tel);
    }

    @Override
    public VerifyCodePresenter initPresenter() {
        return new VerifyCodePresenter();
    }

    @Override
    public void onAttachView() {
        mPresenter.onAttach(this);
    }

    @Override
    public void initData() {

    }

    @OnTextChanged(value = {R.id.et_phone, R.id.et_code})
    public void afterTextChanged(Editable s) {
        // Both fields must hold text. For example, a filled number with an empty code field leaves
        // the button disabled and grey.
        if (AtyUtils.isTextEmpty(et_phone) || AtyUtils.isTextEmpty(et_code)) {
            tv_confirm.setEnabled(false);
            tv_confirm.setBackgroundResource(R.drawable.shape_solid_c5c5c5_5dp);
        } else {
            tv_confirm.setEnabled(true);
            tv_confirm.setBackgroundResource(R.drawable.shape_solid_theme_5dp);
        }
    }

    @OnClick(R.id.tv_code)
    public void getCode(View v) {
        // Stores the typed number in phone before the checks below. The network call happens only
        // after both the empty check and the format check pass.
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
    public void setVerifyCode(VerifyCode verifyCode) {
        // A null response leaves any code from an earlier request in place.
        if (verifyCode != null) {
            code = verifyCode.code;
        }
    }

    @OnClick(R.id.tv_confirm)
    public void changeTel(View v) {
        // The checks run in order: a code must exist, the number must not have changed since it
        // was requested, and the typed code must match. The first failure shows its hint and
        // stops.
        if (TextUtils.isEmpty(code)) {
            AtyUtils.showShort(mActivity, "请先获取验证码", false);
        } else if (!TextUtils.equals(phone, AtyUtils.getText(et_phone))) {
            AtyUtils.showShort(mActivity, "更换手机号需重新获取验证码", false);
        } else if (!TextUtils.equals(code, AtyUtils.getText(et_code))) {
            AtyUtils.showShort(mActivity, "请输入正确的验证码", false);
        } else {
            // 变更手机号
            showLoading("正在变更手机号...");
            // Starts from the shared parameters in API.getParams and adds the user type and the
            // new mobile number.
            Map<String, String> params = API.getParams();
            params.put("user_type", API.getUserType());
            params.put("mobile", phone);
            ZmVolley.request(new ZmStringRequest("http://api.fieldclub.example/appUserBymobile.do", params, new VolleySuccessListener(this,
                    "变更手机号", 3) {
                @Override
                public void onSuccessResponse(String response) {
                    // Returns the new number to the calling screen as the "phone" extra with
                    // RESULT_OK, then closes this screen.
                    setResult(RESULT_OK, new Intent().putExtra("phone", phone));
                    finish();
                }
            }, new VolleyErrorListener(this, "变更手机号", "变更手机号失败，请稍后再试！")), REQUEST_TAG);
        }
    }
}
