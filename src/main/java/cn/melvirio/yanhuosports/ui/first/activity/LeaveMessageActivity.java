/*
 * Lets the user leave a message and a contact number for the item whose id came in the launching
 * Intent. The fields are bound from activity_leave_message. A submit tap checks both fields, then
 * posts them with the common API params. On success it returns RESULT_OK to the caller and closes;
 * on failure the error listener shows its failure text.
 */
package cn.melvirio.yanhuosports.ui.first.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

// 留言界面
public class LeaveMessageActivity extends BaseActivity {

	@Bind(R.id.et_message)
	EditText et_message;
	@Bind(R.id.et_phone)
	EditText et_phone;

	private String id;

	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("留言")
				.setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_leave_message);
	}

	@OnClick(R.id.tv_leave_message)
	public void leaveMessage(View v) {
		// The message is checked before the phone, so only the first empty field is reported and
		// nothing is sent.
		if (AtyUtils.isTextEmpty(et_message)) {
			AtyUtils.showShort(mActivity, "请输入留言内容", false);
		} else if (AtyUtils.isTextEmpty(et_phone)) {
			AtyUtils.showShort(mActivity, "请输入联系方式", false);
		} else {
			// The loading indicator appears only once both checks have passed.
			showLoading("正在留言...");
			Map<String, String> params = API.getParams();
			params.put("sid", id);
			params.put("Leaving", AtyUtils.getText(et_message));
			params.put("mobile", AtyUtils.getText(et_phone));
			// Login type 1 is sent as type_id 2 and login type 2 as type_id 1; any other login
			// type sends no type_id at all.
			if (TextUtils.equals(API.getLoginType(), "1")) {
				params.put("type_id", "2");
			} else if (TextUtils.equals(API.getLoginType(), "2")) {
				params.put("type_id", "1");
			}
			ZmStringRequest request = new ZmStringRequest(
					"http://api.demo-server.example/appAddInformation.do", params, new VolleySuccessListener(
							this, "留言", 3) {
						@Override
						public void onSuccessResponse(String result) {
							// An empty Intent with RESULT_OK tells the starting screen the message
							// was saved, with no data passed back.
							Intent intent = new Intent();
							setResult(RESULT_OK, intent);
							finish();
						}
					}, new VolleyErrorListener(this, "留言", "留言失败，请稍后再试！"));
			ZmVolley.request(request, REQUEST_TAG);
		}
	}

	@Override
	public void initData() {

	}

}
