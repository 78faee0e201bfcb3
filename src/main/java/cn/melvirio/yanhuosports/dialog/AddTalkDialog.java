package cn.melvirio.yanhuosports.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;

/** 评论/回复输入框 */
public class AddTalkDialog extends BaseDialog {

	private EditText et_talk_content;
	private int type;
	private String id;

	public AddTalkDialog(Context context, OnCallbackListener onCallbackListener) {
		super(context, onCallbackListener);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_add_talk, null);
		et_talk_content = (EditText) view.findViewById(R.id.et_talk_content);
		view.findViewById(R.id.tv_talk_send).setOnClickListener(this);
		return initBottomInputMethodDialog(view, context);
	}

	/**
	 * Type 1 comments on the post with this id, type 2 replies to the comment with this id; both
	 * come back in onCallback(type, id, text).
	 */
	public void showAddTalkDialog(int type, String id) {
		// Kept until the next show, so the send click returns the same type and id with the text.
		this.type = type;
		this.id = id;
		// Any type other than 1 gets the reply hint.
		et_talk_content.setHint(type == 1 ? "写评论..." : "写回复...");
		showDialog();
	}

	@Override
	public void onClick(View v) {
		// Empty input keeps the dialog open and sends nothing.
		if (AtyUtils.isTextEmpty(et_talk_content)) {
			AtyUtils.showShort(context, "请输入内容", false);
			return;
		}
		onCallbackListener.onCallback(type, id, AtyUtils.getText(et_talk_content));
		// The dialog is reused, so the next comment starts empty.
		et_talk_content.setText(null);
		dismissDialog();
	}
}
