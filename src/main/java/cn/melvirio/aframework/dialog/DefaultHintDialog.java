/*
 * A two-button prompt. initDialog runs from the BaseDialog constructor; it inflates the layout,
 * keeps the four text views, wires both buttons to onClick and centres the dialog. Each
 * showHintDialog2 overload fills in default texts and reaches the five-argument form, which sets
 * the texts, stores the listener and shows the dialog. Either button dismisses the dialog, and
 * only the confirm button reaches the listener.
 */
package cn.melvirio.aframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.listener.ConfirmHintDialogListener;
import cn.melvirio.yanhuosports.R;

/** 提示框：取消 / 确认两个按钮 */
public class DefaultHintDialog extends BaseDialog {

	/**
	 * Set in initDialog during the super constructor; giving these initializers would reset them
	 * after it returns.
	 */
	private TextView tv_title, tv_content, tv_cancel, tv_confirm;
	/**
	 * Replaced on every show, so a click reaches only the listener of the most recent call, and a
	 * null listener just dismisses.
	 */
	private ConfirmHintDialogListener listener;

	public DefaultHintDialog(Context context) {
		super(context);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.zm_dialog_hint, null);
		tv_title = (TextView) view.findViewById(R.id.zm_hint_title);
		tv_content = (TextView) view.findViewById(R.id.zm_hint_content);
		tv_cancel = (TextView) view.findViewById(R.id.zm_hint_cancel);
		tv_confirm = (TextView) view.findViewById(R.id.zm_hint_confirm);
		tv_cancel.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		return initCenterToastDialog(view, context);
	}

	public void showHintDialog2(String content, ConfirmHintDialogListener listener) {
		showHintDialog2("提示", content, listener);
	}

	public void showHintDialog2(String title, String content, ConfirmHintDialogListener listener) {
		showHintDialog2("取消", "确定", title, content, listener);
	}

	public void showHintDialog2(String cancelText, String confirmText, String title, String content, ConfirmHintDialogListener listener) {
		this.listener = listener;
		tv_title.setText(title);
		// An empty or null title hides the title row.
		tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		tv_content.setText(content);
		tv_cancel.setText(cancelText);
		tv_confirm.setText(confirmText);
		showDialog();
	}

	@Override
	public void onClick(View v) {
		dismissDialog();
		if (v == tv_confirm && listener != null) {
			listener.clickConfirmButton();
		}
	}
}
