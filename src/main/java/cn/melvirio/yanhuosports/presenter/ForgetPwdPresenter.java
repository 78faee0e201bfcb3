/*
 * Resets a forgotten password by phone number and reports success to a ForgetPwdView. It extends
 * VerifyCodePresenter and chains onAttach and onDetach to it, so the parent's handling of the same
 * view stays active.
 */
package cn.melvirio.yanhuosports.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.ForgetPwdView;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class ForgetPwdPresenter extends VerifyCodePresenter {

	private ForgetPwdView mForgetPwdView;

	@Override
	public void onAttach(IBaseView view) {
		super.onAttach(view);
		if (view instanceof ForgetPwdView) {
			mForgetPwdView = (ForgetPwdView) view;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mForgetPwdView != null) {
			mForgetPwdView = null;
		}
	}

	/**
	 * phone and pwd are final because the success callback passes them back unchanged to
	 * forgetPwdSuccess once the server accepts the change.
	 */
	public void forgetPwd(final String phone, final String pwd) {
		if (mForgetPwdView != null) {
			mForgetPwdView.showLoading("正在找回密码...");
			Map<String, String> params = API.getParams(phone);
			params.put("login_pwd", pwd);
			// The error listener is given its own failure message besides the log tag.
			ZmStringRequest request = new ZmStringRequest(
					"https://api.appserver.example/appForgetPwd.do",
					params, new VolleySuccessListener(mForgetPwdView, "忘记密码",
							3) {
						@Override
						public void onSuccessResponse(String response) {
							mForgetPwdView.forgetPwdSuccess(phone, pwd);
						}
					},
					new VolleyErrorListener(mForgetPwdView, "忘记密码", "找回密码失败，请稍后再试！"));
			ZmVolley.request(request, mForgetPwdView.getRequestTag());
		}
	}
}
