/*
 * Owns the app-wide Volley RequestQueue, built on a HurlStack whose URL rewriter is rewriteUrl.
 * request tags each request so that cancelAll can drop a screen's or a loader's requests together.
 * Requests and cancels need init to have run first.
 */
package zm.http.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/** 网络请求队列：系统属性 api.host 设了时，替换每个 URL 的协议和主机 */
public class ZmVolley {

	private static RequestQueue queue;

	/** Called once by the Application; a second call starts a fresh queue. */
	public static void init(Context context) {
		if (queue != null) {
			queue.stop();
		}
		queue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(ZmVolley::rewriteUrl));
	}

	static String rewriteUrl(String url) {
		String host = System.getProperty("api.host");
		// The property is read for every request, so a value set at runtime applies to later
		// requests. The pattern matches the scheme, "://" and everything up to the first slash.
		return host == null ? url : url.replaceFirst("^\\w+://[^/]*", host);
	}

	public static RequestQueue getQueue() {
		return queue;
	}

	public static void request(Request<?> request, Object tag) {
		request.setTag(tag);
		queue.add(request);
	}

	public static void cancelAll(Object tag) {
		queue.cancelAll(tag);
	}
}
