/*
 * Collects a class date, start and finish times and content, then posts them to create a class.
 * The date picker fills time, and one shared time dialog serves both start and finish. Its
 * callback treats position 0 as a start pick and any other value as a finish pick. After a
 * successful post the activity returns RESULT_OK and closes.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.OnCallbackListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.dialog.ChooseDateDialog;
import cn.melvirio.yanhuosports.dialog.ChooseTimeDialog;
import cn.melvirio.yanhuosports.net.API;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class AddClassActivity extends BaseActivity {

	@Bind(R.id.tv_class_time)
	TextView tv_class_time;
	@Bind(R.id.tv_class_time1)
	TextView tv_class_time1;
	@Bind(R.id.tv_class_time2)
	TextView tv_class_time2;
	@Bind(R.id.et_class_content)
	EditText et_class_content;
	ChooseTimeDialog timeDialog;
	private String time;
	/**
	 * Start and finish are kept as numbers for comparison; the finish pair is zeroed whenever a
	 * new start is picked.
	 */
	private int start_hour, start_minute, finish_hour, finish_minute;

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("添加课堂")
				.setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_add_class);
	}

	@Override
	public void initData() {
		timeDialog = new ChooseTimeDialog(mActivity, new OnCallbackListener() {
			@Override
			public void onCallback(int position, Object... values) {
				// position 0: start time picked, otherwise finish time
				if (position == 0) {
					// values[0] is the hour and values[1] the minute; the label shows them joined
					// by a colon.
					start_hour = (int) values[0];
					start_minute = (int) values[1];
					tv_class_time1.setText(AtyUtils.formatInt(start_hour) + ":"
							+ AtyUtils.formatInt(start_minute));
					// A new start clears any chosen finish, so an old finish cannot stay earlier
					// than the new start.
					if (!AtyUtils.isTextEmpty(tv_class_time2)) {
						finish_hour = 0;
						finish_minute = 0;
						tv_class_time2.setText(null);
					}
				} else {
					int new_hour = (int) values[0];
					int new_minute = (int) values[1];
					// The finish must be strictly later. With a start of 09:30, a finish of 09:30
					// or 08:59 is rejected with a toast, and 09:31 is accepted.
					if (new_hour < start_hour || (new_hour == start_hour && new_minute <= start_minute)) {
						AtyUtils.showShort(mActivity, "结束时间需在开始时间之后", false);
					} else {
						finish_hour = new_hour;
						finish_minute = new_minute;
						tv_class_time2.setText(AtyUtils.formatInt(finish_hour)
								+ ":" + AtyUtils.formatInt(finish_minute));
					}
				}
			}
		});
	}

	@OnClick(R.id.tv_class_time)
	public void chooseDate(View view) {
		new ChooseDateDialog(mActivity, new OnCallbackListener() {
			@Override
			public void onCallback(int position, Object... values) {
				// Joins values[1], values[2] and values[3] with hyphens; values[0] is not used.
				// time stays null until a date is picked.
				time = AtyUtils.formatInt((int) values[1]) + "-"
						+ AtyUtils.formatInt((int) values[2]) + "-"
						+ AtyUtils.formatInt((int) values[3]);
				tv_class_time.setText(time);
			}
		}).showaddClassDateDialog();
	}

	@OnClick(R.id.tv_class_time1)
	public void chooseStartTime(View view) {
		timeDialog.showChooseTimeDialog(0);
	}

	@OnClick(R.id.tv_class_time2)
	public void chooseFinishTime(View view) {
		// The finish picker is refused until a start exists, because the finish check compares
		// against start_hour and start_minute.
		if (AtyUtils.isTextEmpty(tv_class_time1)) {
			AtyUtils.showShort(mActivity, "请选择开始时间", false);
		} else {
			// Passes start_hour + 1, which is never 0. A start of 9 passes 10.
			timeDialog.showChooseTimeDialog(start_hour + 1);
		}
	}

	@OnClick(R.id.tv_add_class)
	public void addClass(View view) {
		// Fields are checked in this order, and only the first empty one is reported.
		if (AtyUtils.isTextEmpty(tv_class_time)) {
			AtyUtils.showShort(mActivity, "请选择授课日期", false);
		} else if (AtyUtils.isTextEmpty(tv_class_time1)) {
			AtyUtils.showShort(mActivity, "请选择开始时间", false);
		} else if (AtyUtils.isTextEmpty(tv_class_time2)) {
			AtyUtils.showShort(mActivity, "请选择结束时间", false);
		} else if (AtyUtils.isTextEmpty(et_class_content)) {
			AtyUtils.showShort(mActivity, "请输入授课内容", false);
		} else {
			showLoading("正在添加课堂...");
			Map<String, String> params = API.getParams();
			// Each timestamp is the picked date, a space, the HH:MM label text, then ":00"
			// seconds.
			params.put("upclatime", time + " "
					+ AtyUtils.getText(tv_class_time1) + ":00");
			params.put("downclatime", time + " "
					+ AtyUtils.getText(tv_class_time2) + ":00");
			params.put("content", AtyUtils.getText(et_class_content));
			AtyUtils.i("添加课堂", params.toString());
			ZmStringRequest request = new ZmStringRequest("http://api.app-server.example/appUserSchedule.do",
					params, new VolleySuccessListener(AddClassActivity.this,
							"添加课堂", 3) {
						@Override
						public void onSuccessResponse(String result) {
							// An empty RESULT_OK intent tells the launching screen that the class
							// was added.
							setResult(Activity.RESULT_OK, new Intent());
							finish();
						}
					}, new VolleyErrorListener(AddClassActivity.this, "添加课堂",
							"添加课堂失败，请稍后再试！"));
			ZmVolley.request(request, REQUEST_TAG);
		}
	}

}
