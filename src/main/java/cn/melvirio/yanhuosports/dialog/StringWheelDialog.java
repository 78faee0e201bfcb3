/*
 * Presents a bottom wheel picker over a caller-supplied list of strings and reports the chosen
 * entry. showStringWheelDialog fills in the title and the wheel and then shows the dialog. Confirm
 * sends the wheel's index and its string to the listener, and both buttons dismiss.
 */
package cn.melvirio.yanhuosports.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.widget.wheel.WheelView;
import cn.melvirio.aframework.widget.wheel.adapter.ArrayWheelAdapter;
import cn.melvirio.yanhuosports.R;

import java.util.List;

public class StringWheelDialog extends BaseDialog {
	
	private TextView tv_dialog_title;
	private WheelView mWheelView;
	private List<String> list;
	/**
	 * Becomes true after the first showStringWheelDialog call and is never reset here.
	 */
	public boolean isInited;

	public StringWheelDialog(Context context, OnCallbackListener onCallbackListener) {
		super(context, onCallbackListener);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_string_wheel, null);
		view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
		view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
		tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		mWheelView = (WheelView) view.findViewById(R.id.mWheelView);
		return initBottomInputMethodDialog(view, context);
	}

	/**
	 * Needs the views created in initDialog, and list must not be null because its size is used to
	 * build the adapter array.
	 */
	public void showStringWheelDialog(String title, List<String> list) {
		tv_dialog_title.setText(title);
		this.list = list;
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, list.toArray(new String[list.size()]));
		mWheelView.setAdapter(adapter);
		showDialog();
		isInited = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_confirm:
			if (onCallbackListener != null) {
				if (list != null && list.size() > 0) {
					// Example: with the list A, B, C and the wheel on index 1, the call is
					// onCallback(1, "B"). With no break, the confirm case falls through to
					// dismiss.
					onCallbackListener.onCallback(mWheelView.getCurrentItem(), list.get(mWheelView.getCurrentItem()));
				}
			}
		case R.id.tv_dialog_cancel:
			dismissDialog();
			break;
		}
	}

}
