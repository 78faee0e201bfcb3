/*
 * Requests a verification code for a phone number and passes the result to an attached view.
 * onAttach keeps the view only when it implements VerifyCodeView, and onDetach clears it.
 * getVerifyCode does nothing unless a view is attached, so attaching must come first. On success,
 * the first returned string is wrapped in a VerifyCode and handed to the view. Errors go to a
 * VolleyErrorListener built on the same view.
 */
package cn.melvirio.yanhuosports.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.VerifyCode;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.VerifyCodeView;

import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class VerifyCodePresenter extends BasePresenter {

	protected VerifyCodeView mVerifyCodeView;

	@Override
	public void onAttach(IBaseView view) {
		// Any other view type is ignored and the field keeps its previous value, so without an
		// earlier VerifyCodeView the request method stays a no-op.
		if (view instanceof VerifyCodeView) {
			this.mVerifyCodeView = (VerifyCodeView) view;
		}
	}

	@Override
	public void onDetach() {
		if (this.mVerifyCodeView != null) {
			this.mVerifyCodeView = null;
		}
	}

	public void getVerifyCode(String phone) {
		if (this.mVerifyCodeView != null) {
			this.mVerifyCodeView.showLoading("正在发送验证码...");
			// 获取验证码
			Map<String, String> params = API.getParams(phone);
			ZmStringRequest request = new ZmStringRequest("http://api.sports-app.example/appGetCode.do",
					params, new VolleyDatasListener<String>(mVerifyCodeView,
							"获取验证码", 3, String.class) {

						@Override
						public void onDatasResponse(List<String> datas) {
							// An empty list leaves the view untouched; when several strings come
							// back, only the first is used.
							if (datas.size() > 0) {
								VerifyCode verifyCode = new VerifyCode();
								verifyCode.code = datas.get(0);
								mVerifyCodeView.setVerifyCode(verifyCode);
							}
						}
					}, new VolleyErrorListener(mVerifyCodeView, "获取验证码", "发送验证码失败，请稍后再试！"));
			// The request is queued under the view's request tag, so it is grouped with that
			// view's other requests.
			ZmVolley.request(request, this.mVerifyCodeView.getRequestTag());
		}
	}
}
