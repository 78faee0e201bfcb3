/*
 * Form for saving a student's name and phone. The id taken from the launching intent is sent with
 * them to the same save endpoint, and the screen returns RESULT_OK when the save succeeds.
 */
package cn.melvirio.yanhuosports.ui.second1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.titlebar.BaseTitlebar;
import cn.melvirio.aframework.titlebar.DefaultTitlebar;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseActivity;
import cn.melvirio.yanhuosports.net.API;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class AddStudentActivity extends BaseActivity {

	@Bind(R.id.et_student_name)
	EditText et_student_name;
	@Bind(R.id.et_student_phone)
	EditText et_student_phone;
	private String id, user_id, name;

	@Override
	public void initIntent(Intent intent) {
		// getStringExtra returns null for a missing extra, so without an "id" the request sends a
		// null sid.
		id = intent.getStringExtra("id");
		user_id = intent.getStringExtra("user_id");
		name = intent.getStringExtra("name");
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("添加学员")
				.setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_add_student);
	}

	@Override
	public void initData() {

	}

	@OnClick(R.id.tv_add_student)
	public void addStudent(View view) {
		// Name is checked before phone, and only for emptiness; the phone's format is not checked.
		if (AtyUtils.isTextEmpty(et_student_name)) {
			AtyUtils.showShort(mActivity, "请输入学员姓名", false);
		} else if (AtyUtils.isTextEmpty(et_student_phone)) {
			AtyUtils.showShort(mActivity, "请输入电话号码", false);
		} else {
			showLoading("正在保存学员信息...");
			// Base parameters from API.getParams are extended with sid, name and tel.
			Map<String, String> params = API.getParams();
			params.put("sid", id);
			params.put("name", AtyUtils.getText(et_student_name));
			params.put("tel", AtyUtils.getText(et_student_phone));
			ZmStringRequest request = new ZmStringRequest("http://api.app-server.example/appUserEdit.do",
					params, new VolleySuccessListener(AddStudentActivity.this,
							"添加/编辑学员", 3) {
						@Override
						public void onSuccessResponse(String result) {
							// On success the caller receives RESULT_OK with an empty intent, and
							// this screen closes.
							setResult(Activity.RESULT_OK, new Intent());
							finish();
						}
					}, new VolleyErrorListener(AddStudentActivity.this,
							"添加/编辑学员", "保存学员信息失败，请稍后再试！"));
			ZmVolley.request(request, REQUEST_TAG);
		}
	}

}
