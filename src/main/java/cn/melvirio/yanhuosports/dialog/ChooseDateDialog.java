/*
 * Lets the user pick a year, month and day on three wheels and reports a date string plus its
 * parts. initDialog reads the current year once, when the dialog is built, and wheel1's index is
 * an offset from that year. showaddClassDateDialog moves the wheels to today. The confirm handler
 * turns the three indexes back into numbers and clamps the day to the length of the chosen month.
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

import java.util.Calendar;

/**
 * 选择日期：今年起三年、12 个月、31 天；确定后 onCallback(0, "yyyy-MM-dd", 年, 月, 日)，
 * 日超出当月天数时取当月最后一天。
 */
public class ChooseDateDialog extends BaseDialog {

	private WheelView wheel1, wheel2, wheel3;
	/**
	 * Read when the dialog is built. wheel1 index 0 means this year, 1 the next year, and 2 the
	 * year after.
	 */
	private int year;

	public ChooseDateDialog(Context context, OnCallbackListener onCallbackListener) {
		super(context, onCallbackListener);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_wheels, null);
		view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
		view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
		((TextView) view.findViewById(R.id.tv_dialog_title)).setText("选择日期");
		wheel1 = (WheelView) view.findViewById(R.id.wheel1);
		wheel2 = (WheelView) view.findViewById(R.id.wheel2);
		wheel3 = (WheelView) view.findViewById(R.id.wheel3);
		year = Calendar.getInstance().get(Calendar.YEAR);
		String[] years = {year + "年", (year + 1) + "年", (year + 2) + "年"};
		String[] months = new String[12];
		String[] days = new String[31];
		// One 31-step loop fills both arrays: months only for the first 12 indexes, days for all
		// 31. Each label is 1-based.
		for (int i = 0; i < days.length; i++) {
			if (i < months.length) {
				months[i] = AtyUtils.formatInt(i + 1) + "月";
			}
			days[i] = AtyUtils.formatInt(i + 1) + "日";
		}
		wheel1.setAdapter(new ArrayWheelAdapter<>(context, years));
		wheel2.setAdapter(new ArrayWheelAdapter<>(context, months));
		wheel3.setAdapter(new ArrayWheelAdapter<>(context, days));
		return initBottomInputMethodDialog(view, context);
	}

	/** Opens on today's date. */
	public void showaddClassDateDialog() {
		Calendar today = Calendar.getInstance();
		wheel1.setCurrentItem(0);
		wheel2.setCurrentItem(today.get(Calendar.MONTH));
		// DAY_OF_MONTH is 1-based while wheel indexes start at 0, hence the minus one. MONTH is
		// already 0-based.
		wheel3.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);
		showDialog();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_dialog_confirm) {
			int y = year + wheel1.getCurrentItem(), m = wheel2.getCurrentItem() + 1;
			Calendar month = Calendar.getInstance();
			// Setting day 1 of the chosen month lets getActualMaximum return that month's length.
			month.set(y, m - 1, 1);
			// Picking February with day 31 gives min(31, 28) = 28, or 29 in a leap year.
			int day = Math.min(wheel3.getCurrentItem() + 1, month.getActualMaximum(Calendar.DAY_OF_MONTH));
			onCallbackListener.onCallback(0, y + "-" + AtyUtils.formatInt(m) + "-" + AtyUtils.formatInt(day), y, m, day);
		}
		dismissDialog();
	}
}
