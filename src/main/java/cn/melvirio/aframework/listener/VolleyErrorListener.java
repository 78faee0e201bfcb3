/*
 * Handles a failed Volley request: it logs the error under tag and closes the screen's loading
 * indicator. It shows a toast only when an errorMsg was given; the two-argument constructor passes
 * null, so that form never toasts.
 */
package cn.melvirio.aframework.listener;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.view.IBaseView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** 请求失败：有提示语时提示 */
public class VolleyErrorListener implements Response.ErrorListener {

	private final IBaseView view;
	private final String tag;
	private final String errorMsg;

	public VolleyErrorListener(IBaseView view, String tag) {
		this(view, tag, null);
	}

	public VolleyErrorListener(IBaseView view, String tag, String errorMsg) {
		this.view = view;
		this.tag = tag;
		this.errorMsg = errorMsg;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AtyUtils.i(tag, String.valueOf(error));
		view.dismissLoading();
		if (errorMsg != null) {
			AtyUtils.showShort(view.getContext(), errorMsg, false);
		}
	}
}
