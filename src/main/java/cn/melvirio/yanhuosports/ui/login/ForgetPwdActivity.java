/*
 * Resets a forgotten password on the shared act_password layout, shown without its old-password
 * field. Tapping tv_code checks the phone, starts the countdown and asks ForgetPwdPresenter for a
 * code, which comes back through setVerifyCode. Confirm then checks, in order, that a code was
 * fetched, that the phone is still the one it was sent to, that the typed code equals the returned
 * one, and that both passwords match. The presenter then submits the reset, and on success the
 * phone and password go back to the caller.
 */
package cn.melvirio.yanhuosports.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.bean.VerifyCode;
import cn.melvirio.yanhuosports.presenter.ForgetPwdPresenter;
import cn.melvirio.yanhuosports.view.ForgetPwdView;

/** 找回密码 */
public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdView, View.OnClickListener {

	private EditText et_phone, et_code, et_password1, et_password2;
	private TextView tv_code, tv_confirm;
	/**
	 * phone is the number the last code was requested for, and code is the value the server
	 * returned. Later edits of et_phone do not change phone, which is how onClick spots a switched
	 * number.
	 */
	private String phone, code;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("找回密码").setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.act_password);
	}

	@Override
	public ForgetPwdPresenter initPresenter() {
		return new ForgetPwdPresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void initView() {
		super.initView();
		findViewById(R.id.et_password_old).setVisibility(View.GONE);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_code = (EditText) findViewById(R.id.et_code);
		et_password1 = (EditText) findViewById(R.id.et_password1);
		et_password2 = (EditText) findViewById(R.id.et_password2);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		tv_code.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		// Confirm needs all four visible fields; the hidden old-password field is left out.
		enableWhenFilled(tv_confirm, et_phone, et_code, et_password1, et_password2);
	}

	/** The button stays grey and disabled until all the fields hold text (also ChangPswActivity's). */
	public static void enableWhenFilled(final TextView button, final EditText... fields) {
		// One watcher is shared by all fields and rechecks every one of them after any edit, so
		// the outcome does not depend on which field changed. Before the first edit the button
		// keeps whatever state the layout gives it.
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				boolean filled = true;
				for (EditText field : fields) {
					// Once one field is empty, filled stays false for the rest of the loop.
					filled &= !AtyUtils.isTextEmpty(field);
				}
				button.setEnabled(filled);
				button.setBackgroundResource(filled ? R.drawable.shape_solid_theme_5dp : R.drawable.shape_solid_c5c5c5_5dp);
			}
		};
		for (EditText field : fields) {
			field.addTextChangedListener(watcher);
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		if (v == tv_code) {
			phone = AtyUtils.getText(et_phone);
			if (TextUtils.isEmpty(phone)) {
				AtyUtils.showShort(mActivity, "请输入手机号", false);
			} else if (!AtyUtils.isMobile(phone)) {
				AtyUtils.showShort(mActivity, "请输入正确的手机号", false);
			} else {
				// countDown runs before the request is sent, so it starts whatever the reply turns
				// out to be.
				countDown(tv_code);
				mPresenter.getVerifyCode(phone);
			}
		} else if (TextUtils.isEmpty(code)) {
			AtyUtils.showShort(mActivity, "请先获取验证码", false);
		} else if (!TextUtils.equals(phone, AtyUtils.getText(et_phone))) {
			AtyUtils.showShort(mActivity, "更换手机号需重新获取验证码", false);
		} else if (!TextUtils.equals(code, AtyUtils.getText(et_code))) {
			AtyUtils.showShort(mActivity, "请输入正确的验证码", false);
		} else if (!AtyUtils.isSameText(et_password1, et_password2)) {
			AtyUtils.showShort(mActivity, "两次输入的密码不一致", false);
		} else {
			// At this point the stored phone equals et_phone, and it is sent with the first
			// password.
			mPresenter.forgetPwd(phone, AtyUtils.getText(et_password1));
		}
	}

	@Override
	public void setVerifyCode(VerifyCode data) {
		// A null reply leaves any earlier code in place.
		if (data != null) {
			code = data.code;
		}
	}

	/** LoginActivity (request 6) fills its fields from these two extras. */
	@Override
	public void forgetPwdSuccess(String phone, String pwd) {
		setResult(RESULT_OK, new Intent().putExtra("phone", phone).putExtra("pwd", pwd));
		finish();
	}
}
