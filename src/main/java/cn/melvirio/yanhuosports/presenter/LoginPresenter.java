/*
 * Logs a coach or a student in by phone and password, or logs a user in by a third-party open id,
 * and hands the resulting UserInfo to a LoginView. loginCoach and loginStudent differ only in the
 * endpoint they pass to the shared login method. Every path needs an attached LoginView, shows a
 * loading message first and tags its request with the view's request tag.
 */
package cn.melvirio.yanhuosports.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.UserInfo;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.LoginView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class LoginPresenter extends BasePresenter {

	private LoginView mLoginView;

	@Override
	public void onAttach(IBaseView view) {
		if (view instanceof LoginView) {
			mLoginView = (LoginView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mLoginView != null) {
			mLoginView = null;
		}
	}

	public void loginCoach(String phone, String pwd) {
		login("https://api.appserver.example/appCuserLogin.do", phone, pwd);
	}
	
	public void loginStudent(String phone, String pwd) {
		login("https://api.appserver.example/appSuserLogin.do", phone, pwd);
	}

	private void login(String url, final String phone, final String pwd) {
		if (mLoginView != null) {
			mLoginView.showLoading("正在登录...");
			Map<String, String> params = API.getParams(phone);
			params.put("login_pwd", pwd);
			ZmStringRequest request = new ZmStringRequest(url, params,
					new VolleySuccessListener(mLoginView, "登录",
							3) {
						@Override
						public void onSuccessResponse(String response) {
							// The success reply must carry an extra object. Its fields are mapped
							// by name onto UserInfo before loginSuccess runs.
							JSONObject json = JSON.parseObject(response);
							JSONObject obj = json.getJSONObject("extra");
							UserInfo user = JSON.parseObject(obj.toString(),
									UserInfo.class);
							mLoginView.loginSuccess(user);
						}
					}, new VolleyErrorListener(mLoginView, "登录", "登录失败，请稍后再试！"));
			ZmVolley.request(request, mLoginView.getRequestTag());
		}
	}

	public void thirdLogin(final int type, final String open_id) {
		if (mLoginView != null) {
			mLoginView.showLoading("正在登录，请稍后...");
			// Unlike login, this builds a fresh map instead of calling API.getParams. It sends
			// only the open id, the type as a string (for example 2 becomes "2") and the current
			// user type.
			Map<String, String> params = new HashMap<String, String>();
			params.put("OpenId", open_id);
			params.put("OpenId_type", type + "");
			params.put("user_type", API.getUserType());
			AtyUtils.i("三方登录", params.toString());
			ZmStringRequest request = new ZmStringRequest(
					"https://api.appserver.example/ThirdLogin.do",
					params, new VolleySuccessListener(mLoginView, "三方登录",
							3) {

						@Override
						public void onResponse(String response) {
							AtyUtils.i("三方登录", response);
							// code 为 666 时不带用户资料回调
							if (JSON.parseObject(response).getIntValue("code") == 666) {
								// The usual response handling is skipped for this code, so the
								// loading message has to be closed here. The view must also accept
								// a null UserInfo.
								mLoginView.dismissLoading();
								mLoginView.thirdLoginSuccess(type, open_id,
										null);
							} else {
								// Any other code goes through the listener's usual handling.
								super.onResponse(response);
							}
						}

						@Override
						public void onSuccessResponse(String response) {
							// Applies the same extra-to-UserInfo mapping as login, reported
							// together with the type and open id.
							JSONObject json = JSON.parseObject(response);
							JSONObject obj = json.getJSONObject("extra");
							UserInfo userInfo = JSON.parseObject(
									obj.toString(), UserInfo.class);
							mLoginView
									.thirdLoginSuccess(type, open_id, userInfo);
						}
					}, new VolleyErrorListener(mLoginView, "三方登录", "登录失败，请稍后再试！"));
			ZmVolley.request(request, mLoginView.getRequestTag());
		}
	}
}
