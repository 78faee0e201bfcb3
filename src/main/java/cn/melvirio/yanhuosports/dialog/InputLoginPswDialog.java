/*
 * Asks for the login password in a centred dialog and returns it through the callback.
 */
package cn.melvirio.yanhuosports.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;

/** 验证登录密码：确定后 onCallback(0, 密码) */
public class InputLoginPswDialog extends BaseDialog {

	private EditText et_login_psw;

	public InputLoginPswDialog(Context context, OnCallbackListener onCallbackListener) {
		super(context, onCallbackListener);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_input_login_psw, null);
		et_login_psw = (EditText) view.findViewById(R.id.et_login_psw);
		view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
		view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
		return initCenterToastDialog(view, context);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_dialog_confirm) {
			// An empty field shows a short toast, keeps the dialog open and sends nothing.
			if (AtyUtils.isTextEmpty(et_login_psw)) {
				AtyUtils.showShort(context, "请输入登录密码", false);
				return;
			}
			onCallbackListener.onCallback(0, AtyUtils.getText(et_login_psw));
		}
		// Cleared on both confirm and cancel, so the next opening starts empty.
		et_login_psw.setText(null);
		dismissDialog();
	}
}
