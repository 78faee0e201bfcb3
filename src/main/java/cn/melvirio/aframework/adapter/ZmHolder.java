/*
 * Wraps one row view and caches its child views by id in a SparseArray, so each id costs one
 * findViewById per row.
 */
package cn.melvirio.aframework.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** 通用条目持有者，存于条目视图的 R.id.zm_holder_tag_index 标签 */
public class ZmHolder {

	private final View convertView;
	private final SparseArray<View> views = new SparseArray<>();

	public ZmHolder(View convertView) {
		this.convertView = convertView;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			// A null lookup result is stored too, but it reads as a miss, so the next call
			// searches again.
			views.put(viewId, view);
		}
		return (V) view;
	}

	public View getConvertView() {
		return convertView;
	}

	public void setText(int viewId, CharSequence text) {
		((TextView) getView(viewId)).setText(text);
	}
}
