/*
 * Screen where a user writes a course-tracking note and submits it. initIntent saves the intent
 * extras that supply the identifiers. addTracking, run by the bound button, checks the text and
 * sends it to the server. On success it posts a StudentState(2) event on the bus, returns
 * RESULT_OK and closes.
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
import cn.melvirio.yanhuosports.model.StudentState;
import cn.melvirio.yanhuosports.net.API;

import java.util.Map;

import zm.bus.event.BusProvider;
import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class AddTrackingClassActivity extends BaseActivity {
	@Bind(R.id.et_tracking_content)
	EditText et_tracking_content;

	/**
	 * These are raw intent extras, null when absent, and are sent unchanged as sid, kid and count.
	 */
	private String id, kid, kcount;

	@Override
	public void initIntent(Intent intent) {
		id = intent.getStringExtra("id");
		kid = intent.getStringExtra("kid");
		kcount = intent.getStringExtra("kcount");
	}

	@Override
	public BaseTitlebar initTitlebar() {
		return new DefaultTitlebar.Builder(this).setTitle("课程跟踪")
				.setBackImage(R.drawable.back_gray).create();
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContent(R.layout.activity_add_tracking_class);
	}

	@Override
	public void initData() {

	}

	@OnClick(R.id.tv_add_tracking)
	public void addTracking(View v) {
		// An empty note only shows a toast; no loading indicator or request is started.
		if (AtyUtils.isTextEmpty(et_tracking_content)) {
			AtyUtils.showShort(mActivity, "请输入内容", false);
		} else {
			showLoading("正在提交...");
			// Starts from the shared base parameters returned by API.getParams and adds this
			// screen's four fields.
			Map<String, String> params = API.getParams();
			params.put("sid", id);
			params.put("kid", kid);
			params.put("count", kcount);
			params.put("content", AtyUtils.getText(et_tracking_content));
			AtyUtils.i("课程跟踪", params.toString());
			ZmVolley.request(new ZmStringRequest("https://api.sportsclub.example/appUserAddclaTrack.do", params,
					new VolleySuccessListener(this, "课程跟踪", 3) {
						@Override
						public void onSuccessResponse(String response) {
							// Subscribers on the bus receive the state change even if the caller
							// ignores the RESULT_OK result that follows.
							BusProvider.getInstance().post(new StudentState(2));
							setResult(Activity.RESULT_OK, new Intent());
							finish();
						}
					}, new VolleyErrorListener(this, "课程跟踪", "提交失败，请稍后再试！")), REQUEST_TAG);
		}
	}
}
