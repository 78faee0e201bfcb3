/*
 * Lets a logged-in user change their password. The shared act_password layout is shown without its
 * phone row, and the confirm button is enabled only once the old password and both new passwords
 * hold text. A tap checks locally that the two new entries match, then hands the old and new
 * password to ChangPswPresenter. The presenter reports back through changPswSuccess, which closes
 * the screen.
 */
package cn.melvirio.yanhuosports.ui.fourth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.presenter.ChangPswPresenter;
import cn.melvirio.yanhuosports.ui.login.ForgetPwdActivity;
import cn.melvirio.yanhuosports.view.ChangPswView;

/** 修改密码 */
public class ChangPswActivity extends BaseActivity<ChangPswPresenter> implements ChangPswView {

	private EditText et_password_old, et_password1, et_password2;
	private TextView tv_confirm;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("修改密码").setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.act_password);
	}

	@Override
	public ChangPswPresenter initPresenter() {
		return new ChangPswPresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void initView() {
		super.initView();
		// act_password also serves ForgetPwdActivity, which hides the old-password field instead;
		// here it is the ll_phone row that goes.
		findViewById(R.id.ll_phone).setVisibility(View.GONE);
		et_password_old = (EditText) findViewById(R.id.et_password_old);
		et_password1 = (EditText) findViewById(R.id.et_password1);
		et_password2 = (EditText) findViewById(R.id.et_password2);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		ForgetPwdActivity.enableWhenFilled(tv_confirm, et_password_old, et_password1, et_password2);
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the two new entries are compared here; the old password goes to the
				// presenter unchecked.
				if (!AtyUtils.isSameText(et_password1, et_password2)) {
					AtyUtils.showShort(mActivity, "两次输入的密码不一致", false);
				} else {
					mPresenter.changPsw(AtyUtils.getText(et_password_old), AtyUtils.getText(et_password1));
				}
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public void changPswSuccess() {
		finish();
	}
}
