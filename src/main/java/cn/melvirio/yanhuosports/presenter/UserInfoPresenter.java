/*
 * Fetches the user's profile, saves it locally and shows it in a UserInfoView. It extends
 * CoachAreaPresenter, so the same view can also receive regions and grades.
 */
package cn.melvirio.yanhuosports.presenter;

import android.content.Context;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.UserInfo;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.UserInfoView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class UserInfoPresenter extends CoachAreaPresenter {

	private UserInfoView mUserInfoView;

	@Override
	public void onAttach(IBaseView view) {
		super.onAttach(view);
		if (view instanceof UserInfoView) {
			mUserInfoView = (UserInfoView) view;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mUserInfoView != null) {
			mUserInfoView = null;
		}
	}

	public void getUserInfo(final Context context) {
		// Nothing is sent unless a view is attached and API.isLogin() is true. The user type from
		// API.getUserType() is added to the base parameters.
		if (mUserInfoView != null && API.isLogin()) {
			Map<String, String> params = API.getParams();
			params.put("user_type", API.getUserType());
			ZmStringRequest request = new ZmStringRequest(
					"https://api.appserver.example/appSuserInfo.do",
					params, new VolleySuccessListener(mUserInfoView, "用户资料") {
						@Override
						public void onSuccessResponse(String response) {
							JSONObject json = JSON.parseObject(response);
							JSONObject extra = json.getJSONObject("extra");
							// The profile sits two levels down in the reply, under extra and then
							// user.
							JSONObject obj = extra.getJSONObject("user");
							UserInfo user = JSON.parseObject(obj.toString(),
									UserInfo.class);
							// 保存用户基本资料到本地
							user.saveUserInfo(context);
							// The view is checked again because onDetach may clear it while the
							// request is in flight. The profile is saved before this check, so it
							// is stored even if the view is gone.
							if (mUserInfoView != null) {
								mUserInfoView.setUserInfo(user);
							}
						}
					}, new VolleyErrorListener(mUserInfoView, "用户资料"));
			ZmVolley.request(request, mUserInfoView.getRequestTag());
		}
	}
}
