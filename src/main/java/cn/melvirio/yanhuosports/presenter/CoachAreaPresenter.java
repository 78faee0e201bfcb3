/*
 * Loads the coaching regions for a phone number and passes them to a CoachAreaView. It extends
 * StudentGradePresenter, and RegisterPresenter and UserInfoPresenter extend it in turn. For that
 * reason onAttach and onDetach chain to super, which keeps every level's view field in step.
 */
package cn.melvirio.yanhuosports.presenter;

import cn.melvirio.aframework.listener.VolleyDatasListener;
import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.CoachArea;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.CoachAreaView;

import java.util.List;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class CoachAreaPresenter extends StudentGradePresenter {

	private CoachAreaView mCoachAreaView;

	@Override
	public void onAttach(IBaseView view) {
		super.onAttach(view);
		if (view instanceof CoachAreaView) {
			mCoachAreaView = (CoachAreaView) view;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (mCoachAreaView != null) {
			mCoachAreaView = null;
		}
	}

	public void getCoachArea(String phone) {
		if (mCoachAreaView != null) {
			// The phone goes through API.getParams(phone) to build the request parameters. Nothing
			// is sent if no CoachAreaView is attached.
			ZmStringRequest request = new ZmStringRequest(
					"http://api.appserver.example/userByregion.do", API
					.getParams(phone),
					new VolleyDatasListener<CoachArea>(mCoachAreaView, "教练区域",
							CoachArea.class) {
						@Override
						public void onDatasResponse(List<CoachArea> datas) {
							mCoachAreaView.setCoachArea(datas);
						}
					}, new VolleyErrorListener(mCoachAreaView, "教练区域"));
			ZmVolley.request(request, mCoachAreaView.getRequestTag());
		}
	}
}
