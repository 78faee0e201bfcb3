/*
 * Runs the app-version check for a screen that implements VersionView and passes the parsed result
 * back to it. A screen attached through onAttach is held until onDetach. getVersion does nothing
 * while no screen is held. The request carries that screen's tag.
 */
package cn.melvirio.yanhuosports.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.Appversion;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.VersionView;

import com.alibaba.fastjson.JSON;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class VersionPresenter extends BasePresenter {

	/**
	 * Null before attach, after detach, or when the attached view is not a VersionView.
	 */
	private VersionView mVersionView;

	@Override
	public void onAttach(IBaseView view) {
		if (view instanceof VersionView) {
			mVersionView = (VersionView) view;
		}
	}

	@Override
	public void onDetach() {
		mVersionView = null;
	}

	/** Asks for the newest version; the reply's "extra" is the Appversion. */
	public void getVersion() {
		if (mVersionView != null) {
			ZmStringRequest request = new ZmStringRequest(API.SelectApplicationVersion, API.getParams(),
					new VolleySuccessListener(mVersionView, "检查升级") {
						@Override
						public void onSuccessResponse(String response) {
							// Only the reply's extra object is read and turned into an Appversion.
							mVersionView.setVersion(JSON.parseObject(response).getObject("extra", Appversion.class));
						}
					}, new VolleyErrorListener(mVersionView, "检查升级"));
			ZmVolley.request(request, mVersionView.getRequestTag());
		}
	}
}
