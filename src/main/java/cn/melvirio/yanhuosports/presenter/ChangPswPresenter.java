/*
 * Sends a password change and tells the attached ChangPswView when the server accepts it. A
 * loading message is shown before the request starts. The success and error listeners both receive
 * the view so they can respond to the outcome, and the request is tagged with the view's request
 * tag.
 */
package cn.melvirio.yanhuosports.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.ChangPswView;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ChangPswPresenter extends BasePresenter {

	private ChangPswView mChangPswView;

	@Override
	public void onAttach(IBaseView view) {
		if (view instanceof ChangPswView) {
			mChangPswView = (ChangPswView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mChangPswView != null) {
			mChangPswView = null;
		}
	}

	public void changPsw(String pwd_old, String pwd_new) {
		if (mChangPswView != null) {
			mChangPswView.showLoading("正在修改密码...");
			Map<String, String> params = API.getParams();
			params.put("login_pwd", pwd_old);
			// The single new password fills both new-password fields, so the two values always
			// match.
			params.put("new_login_pwd1", pwd_new);
			params.put("new_login_pwd2", pwd_new);
			ZmStringRequest request = new ZmStringRequest(
					"https://api.appserver.example/appUserBypwd.do",
					params, new VolleySuccessListener(mChangPswView, "修改密码",
							3) {
						@Override
						public void onSuccessResponse(String response) {
							mChangPswView.changPswSuccess();
						}
					}, new VolleyErrorListener(mChangPswView, "修改密码", "修改密码失败，请稍后再试！"));
			ZmVolley.request(request, mChangPswView.getRequestTag());
		}
	}
}
