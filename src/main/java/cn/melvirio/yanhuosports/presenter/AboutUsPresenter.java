/*
 * Fetches the platform's contact details for an about screen and hands them to the attached view
 * as a PlatformData. onAttach keeps the view only if it implements AboutUsView. getPlatformData
 * does nothing until that has happened, and onDetach clears the view again. The request is tagged
 * with the view's request tag, and the reply is parsed inside the success listener.
 */
package cn.melvirio.yanhuosports.presenter;

import cn.melvirio.aframework.listener.VolleyErrorListener;
import cn.melvirio.aframework.listener.VolleySuccessListener;
import cn.melvirio.aframework.presenter.BasePresenter;
import cn.melvirio.aframework.view.IBaseView;
import cn.melvirio.yanhuosports.bean.PlatformData;
import cn.melvirio.yanhuosports.net.API;
import cn.melvirio.yanhuosports.view.AboutUsView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

public class AboutUsPresenter extends BasePresenter {

	private AboutUsView mAboutUsView;

	@Override
	public void onAttach(IBaseView view) {
		if (view instanceof AboutUsView) {
			mAboutUsView = (AboutUsView) view;
		}
	}

	@Override
	public void onDetach() {
		if (mAboutUsView != null) {
			mAboutUsView = null;
		}
	}

	public void getPlatformData() {
		if (mAboutUsView != null) {
			ZmStringRequest request = new ZmStringRequest(
					"http://api.appserver.example/appUserAbount.do", API
					.getParams(), new VolleySuccessListener(mAboutUsView,
					"关于平台") {
				@Override
				public void onSuccessResponse(String response) {
					PlatformData data = new PlatformData();
					JSONArray jsonArray = JSONObject.parseObject(response)
							.getJSONArray("data");
					// Only a data array of exactly two entries is read, and only its second entry.
					// For any other shape, for example three entries or none, the view still
					// receives a PlatformData whose fields were never set.
					if (jsonArray != null && jsonArray.size() == 2) {
						JSONObject json = jsonArray.getJSONObject(1);
						JSONArray jsonArray_web = json
								.getJSONArray("data_list2");
						if (jsonArray_web != null && jsonArray_web.size() > 0) {
							// Web, phone and email each take the content of the first element of
							// their own list, so any further elements are ignored.
							data.web = jsonArray_web.getJSONObject(0)
									.getString("content");
						}
						JSONArray jsonArray_phone = json
								.getJSONArray("data_list3");
						if (jsonArray_phone != null
								&& jsonArray_phone.size() > 0) {
							data.phone = jsonArray_phone.getJSONObject(0)
									.getString("content");
						}
						JSONArray jsonArray_email = json
								.getJSONArray("data_list4");
						if (jsonArray_email != null
								&& jsonArray_email.size() > 0) {
							data.email = jsonArray_email.getJSONObject(0)
									.getString("content");
						}
					}
					mAboutUsView.setPlatformData(data);
				}
			}, new VolleyErrorListener(mAboutUsView, "关于平台"));
			ZmVolley.request(request, mAboutUsView.getRequestTag());
		}
	}
}
