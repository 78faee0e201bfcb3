/*
 * Registers a new coach or student account and reports success to a RegisterView. Through
 * CoachAreaPresenter and StudentGradePresenter, the same instance can also load regions and grades
 * for the view when it implements those view types.
 */
package cn.melvirio.yanhuosports.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.RegisterView;

import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class RegisterPresenter extends CoachAreaPresenter {

	private RegisterView mRegisterView;

	@Override
	public void onAttach(IBaseView view) {
		super.onAttach(view);
		if (view instanceof RegisterView) {
			mRegisterView = (RegisterView) view;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mRegisterView != null) {
			mRegisterView = null;
		}
	}

	public void registerCoach(final String phone, final String pwd,
			String data_key, String nick_name, int sex, String graduate_school,
			String region_id, String qualification, String qqopenid,
			String wxopenid) {
		if (mRegisterView != null) {
			mRegisterView.showLoading("正在注册...");
			// Both register methods start from API.getParams(phone) and add the shared password,
			// key, nickname, sex and open-id fields. Coaches then add graduate school, region and
			// qualification, while students add school and grade.
			Map<String, String> params = API.getParams(phone);
			params.put("login_pwd", pwd);
			params.put("data_key", data_key);
			params.put("nick_name", nick_name);
			// sex is sent as its decimal string, for example 1 becomes "1".
			params.put("sex", sex + "");
			params.put("graduate_school", graduate_school);
			params.put("region_id", region_id);
			params.put("qualification", qualification);
			params.put("qqopenid", qqopenid);
			params.put("wxopenid", wxopenid);
			ZmStringRequest request = new ZmStringRequest(
					"https://api.appserver.example/appCuserReg.do",
					params, new VolleySuccessListener(mRegisterView,
							"教练 用户注册", 3) {
						@Override
						public void onSuccessResponse(String response) {
							// phone and pwd are passed back so the view has the new account's
							// credentials after success.
							mRegisterView.registerSuccess(phone, pwd);
						}
					}, new VolleyErrorListener(mRegisterView, "教练 用户注册",
							"注册失败，请稍后再试！"));
			ZmVolley.request(request, mRegisterView.getRequestTag());
		}
	}
	
	public void registerStudent(final String phone, final String pwd,
			String data_key, String nick_name, int sex, String school,
			String grade_id,String qqopenid,String wxopenid) {
		if (mRegisterView != null) {
			// The student path uses its own endpoint and log tag but has the same loading and
			// success handling as the coach path.
			mRegisterView.showLoading("正在注册...");
			Map<String, String> params = API.getParams(phone);
			params.put("login_pwd", pwd);
			params.put("data_key", data_key);
			params.put("nick_name", nick_name);
			params.put("sex", sex + "");
			params.put("school", school);
			params.put("grade_id", grade_id);
			params.put("qqopenid", qqopenid);
			params.put("wxopenid", wxopenid);
			ZmStringRequest request = new ZmStringRequest(
					"https://api.appserver.example/appSuserReg.do",
					params, new VolleySuccessListener(mRegisterView,
							"学生 用户注册", 3) {
						@Override
						public void onSuccessResponse(String response) {
							mRegisterView.registerSuccess(phone, pwd);
						}
					}, new VolleyErrorListener(mRegisterView, "学生 用户注册",
							"注册失败，请稍后再试！"));
			ZmVolley.request(request, mRegisterView.getRequestTag());
		}
	}
}
