/*
 * Screen for moving a student to another coach. initIntent stores the student's identifiers and
 * name, and initData shows the name. chooseCoach opens a coach picker whose callback fills
 * coach_id and the coach label. changeClass checks both inputs, posts the transfer and, on
 * success, returns RESULT_OK. The coach label's text also serves as the sign that a coach was
 * picked.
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
import cn.melvirio.yanhuosports.dialog.ChooseCoachDialog;
import cn.melvirio.yanhuosports.net.API;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ChangeClassesActivity extends BaseActivity {
	@Bind(R.id.tv_student_name)
	TextView tv_student_name;
	@Bind(R.id.et_change_reason)
	EditText et_change_reason;
	@Bind(R.id.tv_change_coach)
	TextView tv_change_coach;

	/**
	 * Only coach_id starts as an empty string; the other three stay null until initIntent.
	 */
	private String id, user_id, name, coach_id = "";

	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
		user_id = intent.getStringExtra("user_id");
		name = intent.getStringExtra("name");
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("学员转班")
				.setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_change_classes);
	}

	@Override
	public void initData() {
		tv_student_name.setText(name);
	}
	
	@OnClick(R.id.tv_change_coach)
	public void chooseCoach(View v) {
		// The dialog is built once and reused, so later taps reopen the same picker.
		if (dialogCoach == null) {
			dialogCoach = new ChooseCoachDialog(mActivity, new OnCallbackListener() {
				@Override
				public void onCallback(int type, Object... obj) {
					// The callback's varargs carry the coach id at index 0 and the display name at
					// index 1, both as Strings. Any other shape would throw on the cast or the
					// index.
					coach_id = (String) obj[0];
					String coach_name = (String) obj[1];
					tv_change_coach.setText(coach_name);
				}
			});
		}
		dialogCoach.showDialog();
	}

	@OnClick(R.id.tv_change_class)
	public void changeClass(View v) {
		if (AtyUtils.isTextEmpty(et_change_reason)) {
			AtyUtils.showShort(mActivity, "请输入转班原因", false);
		} else if (AtyUtils.isTextEmpty(tv_change_coach)) {
			AtyUtils.showShort(mActivity, "请选择接收教练", false);
		} else {
			showLoading("正在为学员转班...");
			Map<String, String> params = API.getParams();
			// The student is sent as sid using the user_id extra. cuser_id carries the picked
			// coach, and remark is a fixed label.
			params.put("sid", user_id);
			params.put("name", name);
			params.put("remark", "学员转班");
			params.put("cause", AtyUtils.getText(et_change_reason));
			params.put("cuser_id", coach_id);
			AtyUtils.i("学员转班", params.toString());
			ZmVolley.request(new ZmStringRequest("https://api.sportsclub.example/appUserChangeclassStu.do", params,
					new VolleySuccessListener(this, "学员转班", 3) {
						@Override
						public void onSuccessResponse(String response) {
							setResult(Activity.RESULT_OK, new Intent());
							finish();
						}
					}, new VolleyErrorListener(this, "学员转班", "为学员转班失败，请稍后再试！")), REQUEST_TAG);
		}
	}

	ChooseCoachDialog dialogCoach;
}
