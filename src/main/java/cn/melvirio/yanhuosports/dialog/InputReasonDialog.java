/*
 * Collects a free-text reason in a centered dialog and hands it to the caller's listener with code
 * 0 when confirmed. Blank input keeps the dialog open with a short prompt.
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

public class InputReasonDialog extends BaseDialog {

	private EditText contentEt;

	public InputReasonDialog(Context context, OnCallbackListener onCallbackListener) {
		super(context, onCallbackListener);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_input_reason, null);
		// Kept as a field because onClick reads the text and then clears it after the view is
		// built.
		contentEt = (EditText) view.findViewById(R.id.dialog_input_reason_et);
		view.findViewById(R.id.dialog_input_reason_cancel).setOnClickListener(this);
		view.findViewById(R.id.dialog_input_reason_sure).setOnClickListener(this);
		return initCenterToastDialog(view, context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_input_reason_sure:
			// Empty text stops here: the break skips both the callback and the dismiss, so the
			// dialog stays open.
			if (AtyUtils.isTextEmpty(contentEt)) {
				AtyUtils.showShort(context, "请输入原因", false);
				break;
			}
			if (onCallbackListener != null) {
				onCallbackListener.onCallback(0, AtyUtils.getText(contentEt));
			}
			// Clears the box so a reused instance opens empty; no break follows, so control falls
			// into the cancel case and dismisses.
			contentEt.setText(null);
		case R.id.dialog_input_reason_cancel:
			dismissDialog();
			break;
		}
	}

}
