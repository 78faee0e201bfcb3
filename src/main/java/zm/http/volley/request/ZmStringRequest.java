/*
 * Volley request whose form fields are the params given at construction; on delivery the whole
 * reply is handed to the listener as one string.
 */
package zm.http.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** 字符串请求：有参数时 POST 表单，否则 GET；回复按 UTF-8 解码 */
public class ZmStringRequest extends Request<String> {

	private final Map<String, String> params;
	private final Response.Listener<String> listener;

	public ZmStringRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		// Any non-null map, even an empty one, makes the request a POST.
		super(params == null ? Method.GET : Method.POST, url, errorListener);
		this.params = params;
		this.listener = listener;
	}

	public ZmStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this(url, null, listener, errorListener);
	}

	/** Null values go out as "". */
	@Override
	protected Map<String, String> getParams() {
		if (params == null) {
			return null;
		}
		// A fresh map is built, so the empty-string substitution leaves the caller's map
		// unchanged.
		Map<String, String> map = new HashMap<>();
		for (Map.Entry<String, String> e : params.entrySet()) {
			map.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
		}
		return map;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		// The charset in the reply headers is ignored, but the cache entry still follows the
		// response's cache headers.
		return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}
}
