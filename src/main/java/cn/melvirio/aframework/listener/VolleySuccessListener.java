/*
 * Logs every reply, parses it as a JSON object and closes the loading indicator. It calls
 * onSuccessResponse only when "code" is 200, and a reply that fails to parse counts as a failure.
 * The mode bits decide whether the server's "msg" is toasted on success, on failure, on both or on
 * neither.
 */
package cn.melvirio.aframework.listener;

import android.text.TextUtils;

import cn.melvirio.aframework.utils.AtyUtils;
import cn.melvirio.aframework.view.IBaseView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;

/** 请求成功：code 200 为成功 */
public abstract class VolleySuccessListener implements Response.Listener<String> {

	/** mode bits: toast the server's msg on success / on failure. */
	private static final int TOAST_SUCCESS = 1, TOAST_FAILURE = 2;

	private final IBaseView view;
	private final String tag;
	private final int mode;

	public VolleySuccessListener(IBaseView view, String tag) {
		this(view, tag, 0);
	}

	public VolleySuccessListener(IBaseView view, String tag, int mode) {
		this.view = view;
		this.tag = tag;
		this.mode = mode;
	}

	@Override
	public void onResponse(String response) {
		AtyUtils.i(tag, response);
		JSONObject json = null;
		try {
			// Parse errors are only logged, leaving json null so the reply is treated as a
			// failure.
			json = JSON.parseObject(response);
		} catch (Exception e) {
			AtyUtils.i(tag, e.toString());
		}
		// fastjson's getIntValue gives 0 when "code" is missing, so such a reply fails.
		boolean success = json != null && json.getIntValue("code") == 200;
		String msg = json == null ? null : json.getString("msg");
		view.dismissLoading();
		// Example: mode 2 with code 500 and a non-empty msg toasts it; the same reply with mode 1
		// toasts nothing, and mode 3 toasts on both outcomes.
		if ((mode & (success ? TOAST_SUCCESS : TOAST_FAILURE)) != 0 && !TextUtils.isEmpty(msg)) {
			AtyUtils.showShort(view.getContext(), msg, false);
		}
		if (success) {
			onSuccessResponse(response);
		}
	}

	public abstract void onSuccessResponse(String response);
}
