/*
 * Handles replies whose "data" field is a JSON array. It runs only after VolleySuccessListener has
 * seen code 200 and closed the loading indicator. The array is then converted with fastjson into a
 * list of clazz objects.
 */
package cn.melvirio.aframework.listener;

import cn.melvirio.aframework.view.IBaseView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** 请求成功：解析 "data" 列表 */
public abstract class VolleyDatasListener<T> extends VolleySuccessListener {

	private final Class<T> clazz;

	public VolleyDatasListener(IBaseView view, String tag, Class<T> clazz) {
		// Mode 0 toasts no server message, either on success or on failure.
		this(view, tag, 0, clazz);
	}

	public VolleyDatasListener(IBaseView view, String tag, int mode, Class<T> clazz) {
		super(view, tag, mode);
		this.clazz = clazz;
	}

	@Override
	public void onSuccessResponse(String response) {
		JSONArray array = JSON.parseObject(response).getJSONArray("data");
		onDatasResponse(array == null ? new ArrayList<T>() : array.toJavaList(clazz));
	}

	/** Never null; empty when the reply has no list. */
	public abstract void onDatasResponse(List<T> datas);
}
