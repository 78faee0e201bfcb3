/*
 * Lets the user pick an hour and a minute on two wheels and hides the layout's third wheel.
 * showChooseTimeDialog stores a caller value in position and moves the wheels. Confirm passes that
 * value back unchanged, ahead of the two wheel indexes. Those indexes equal the hour and minute
 * because both label lists start at 0.
 */
package cn.melvirio.yanhuosports.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;
import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.widget.wheel.WheelView;
import cn.melvirio.aframework.widget.wheel.adapter.ArrayWheelAdapter;
import cn.melvirio.yanhuosports.R;

/** 选择时间：时（0-23）、分（0-59）；确定后 onCallback(打开时给的值, 时, 分) */
public class ChooseTimeDialog extends BaseDialog {

	private WheelView wheel1, wheel2;
	/**
	 * Used only to echo back as the callback's first argument.
	 */
	private int position;

	public ChooseTimeDialog(Context context, OnCallbackListener onCallbackListener) {
		super(context, onCallbackListener);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_wheels, null);
		view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
		view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
		((TextView) view.findViewById(R.id.tv_dialog_title)).setText("选择时间");
		view.findViewById(R.id.wheel3).setVisibility(View.GONE);
		wheel1 = (WheelView) view.findViewById(R.id.wheel1);
		wheel2 = (WheelView) view.findViewById(R.id.wheel2);
		String[] hours = new String[24];
		String[] minutes = new String[60];
		// One 60-step loop fills minutes in full and hours only for the first 24 indexes.
		for (int i = 0; i < minutes.length; i++) {
			if (i < hours.length) {
				hours[i] = AtyUtils.formatInt(i) + "时";
			}
			minutes[i] = AtyUtils.formatInt(i) + "分";
		}
		wheel1.setAdapter(new ArrayWheelAdapter<>(context, hours));
		wheel2.setAdapter(new ArrayWheelAdapter<>(context, minutes));
		return initBottomInputMethodDialog(view, context);
	}

	/**
	 * Opens on this hour at minute 0. The value comes back as the callback's position, so the
	 * caller tells the start (0) from the end (start hour + 1).
	 */
	public void showChooseTimeDialog(int hour) {
		position = hour;
		// Capped at 23 because the wheel has 24 items. An end time asked for with start hour 23 +
		// 1 = 24 opens on 23, while position keeps 24.
		wheel1.setCurrentItem(Math.min(hour, 23));
		wheel2.setCurrentItem(0);
		showDialog();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_dialog_confirm) {
			// The indexes are the values themselves: index 9 on wheel1 and index 30 on wheel2 mean
			// 09:30.
			onCallbackListener.onCallback(position, wheel1.getCurrentItem(), wheel2.getCurrentItem());
		}
		dismissDialog();
	}
}
