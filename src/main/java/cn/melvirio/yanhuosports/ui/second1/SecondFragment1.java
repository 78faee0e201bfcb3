/*
 * Shows a coach's home panel and handles daily sign-in. On load the presenter fetches platform
 * data, and setPlatformData puts its phone number into the notice text. visibleData, also run by
 * notifyData, hides both panels and resets the sign-in state. It then requests the user profile.
 * On success it saves the profile, reveals either the management panel or the pending-approval
 * notice according to the stored coach_state, and records SignIn and IsManager. addSign reads
 * those two fields, so its result depends on the last profile response.
 */
package cn.melvirio.yanhuosports.ui.second1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.utils.SpUtils;
import cn.melvirio.yanhuosports.R;
import cn.melvirio.yanhuosports.base.BaseFragment;
import cn.melvirio.yanhuosports.bean.PlatformData;
import cn.melvirio.yanhuosports.bean.UserInfo;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.presenter.AboutUsPresenter;
import cn.melvirio.yanhuosports.ui.second1.activity.ClassroomManageActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.HomeworkManageActivity;
import cn.melvirio.yanhuosports.ui.second1.activity.StudentManageActivity;
import cn.melvirio.yanhuosports.view.AboutUsView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class SecondFragment1 extends BaseFragment<AboutUsPresenter> implements
		AboutUsView {

	@Bind(R.id.ll_coach_error)
	LinearLayout ll_coach_error;
	@Bind(R.id.ll_coach_manage)
	LinearLayout ll_coach_manage;
	@Bind(R.id.tv_platform_phone)
	TextView tv_platform_phone;
	@Bind(R.id.tv_class_sign)
	TextView tv_class_sign;

	/**
	 * SignIn holds "1" once the user is signed in for the day, from the profile response or a
	 * successful addSign; IsManager is copied from the profile and sent as Cust_Type. Both are
	 * reset to "" at the start of each visibleData.
	 */
	private String SignIn;
	private String IsManager;

	@Override
	public View initFragment(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_second_1, null);
	}

	@Override
	public void initView(View view) {
		super.initView(view);
	}

	@Override
	public void initData() {
		// The result arrives asynchronously through setPlatformData.
		mPresenter.getPlatformData();
	}

	@Override
	public AboutUsPresenter initPresenter() {
		return new AboutUsPresenter();
	}

	@Override
	public void onAttachView() {
		mPresenter.onAttach(this);
	}

	@Override
	public void setPlatformData(PlatformData data) {
		// With null data the notice keeps whatever text the layout gave it.
		if (data != null) {
			tv_platform_phone.setText("您的资质认证尚未审核通过，此模块暂不可用，\n请耐心等待审核，或拨打客服电话"
					+ data.phone + "。");
		}
	}

	@OnClick({ R.id.rl_student_manage, R.id.rl_classroom_manage,
			R.id.rl_homework_manage })
	public void onClick(View v) {
		Intent intent = new Intent();
		// Each of the three bound row ids selects the activity to open; onClick is bound only to
		// these three ids.
		switch (v.getId()) {
		case R.id.rl_student_manage:
			intent.setClass(mActivity, StudentManageActivity.class);
			break;
		case R.id.rl_classroom_manage:
			intent.setClass(mActivity, ClassroomManageActivity.class);
			break;
		case R.id.rl_homework_manage:
			intent.setClass(mActivity, HomeworkManageActivity.class);
			break;
		}
		startActivity(intent);
	}

	@Override
	public void visibleData() {
		// Both panels start hidden so that, after the response, exactly one is shown; if the
		// request fails, neither becomes visible.
		ll_coach_error.setVisibility(View.GONE);
		ll_coach_manage.setVisibility(View.GONE);
		// Until the response arrives SignIn is "", so a tap on the sign button in that window
		// sends a sign-in request.
		SignIn = "";
		IsManager = "";
		tv_class_sign.setText("签到");
		String url = "https://api.app-server.example/appSuserInfo.do";
		Map<String, String> map = API.getParams();
		map.put("user_type", API.getUserType());
		ZmStringRequest request = new ZmStringRequest(url, map,
				new VolleySuccessListener(SecondFragment1.this, "用户资料") {
					@Override
					public void onSuccessResponse(String result) {
						JSONObject jsonObj = JSON.parseObject(result);
						JSONObject jsonObject = jsonObj
								.getJSONObject("extra");
						UserInfo userInfo = JSON.parseObject(jsonObject
								.getJSONObject("user").toString(),
								UserInfo.class);
						userInfo.saveUserInfo(mActivity);
						// coach_state is read back from preferences after saving, defaulting to
						// "0", so any value other than "1", or a missing one, shows the error
						// panel.
						String coach_state = (String) SpUtils.getData(
								mActivity, "coach_state", "0");
						// coach_state "1" means the qualification has been approved
						if (TextUtils.equals(coach_state, "1")) {
							ll_coach_manage.setVisibility(View.VISIBLE);
						} else {
							ll_coach_error.setVisibility(View.VISIBLE);
						}
						// SignIn comes from the "extra" object itself, not from the nested user
						// object.
						SignIn = jsonObject.getString("SignIn");
						IsManager = userInfo.IsManager;
						// Only "1" changes the label; any other value leaves the "签到" text set
						// before the request.
						if (TextUtils.equals(SignIn, "1")) {
							tv_class_sign.setText("已签到");
						}
					}
				}, new VolleyErrorListener(SecondFragment1.this, "用户资料"));
		ZmVolley.request(request, REQUEST_TAG);
	}

	@Override
	public void notifyData() {
		// A data change simply reruns the whole profile refresh.
		visibleData();
	}

	@OnClick(R.id.tv_class_sign)
	public void addSign(View view) {
		// Already signed in: just a toast, no request.
		if (TextUtils.equals(SignIn, "1")) {
			AtyUtils.showShort(mActivity, "已签到", false);
		} else {
			showLoading("正在签到...");
			String url = "http://api.app-server.example/CustCountDayUp.do";
			// Unlike the other requests, this map starts empty instead of from API.getParams, so
			// only these two parameters are sent.
			Map<String, String> map = new HashMap<>();
			map.put("Cust_id", API.getUserId());
			map.put("Cust_Type", IsManager);
			ZmStringRequest request = new ZmStringRequest(url, map,
					new VolleySuccessListener(SecondFragment1.this, "签到",
							3) {
						@Override
						public void onSuccessResponse(String result) {
							// Marking the state locally makes later taps stop at the guard above
							// without a new request.
							SignIn = "1";
							tv_class_sign.setText("已签到");
						}
					}, new VolleyErrorListener(SecondFragment1.this, "签到",
							"签到失败，请稍后再试！"));
			ZmVolley.request(request, REQUEST_TAG);
		}
	}

}
