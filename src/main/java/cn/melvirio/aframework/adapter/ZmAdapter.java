/*
 * Binds a list to rows inflated from one layout resource. A row is inflated only when no recycled
 * view is given, and it gets a ZmHolder stored under the R.id.zm_holder_tag_index tag. Each call
 * then hands that holder, the item and its position to the subclass's init. Reused rows come back
 * with their old holder and old content, so init must set every field it uses.
 */
package cn.melvirio.aframework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.melvirio.yanhuosports.R;

import java.util.List;

/** 通用适配器：每行一个 itemLayoutRes */
public abstract class ZmAdapter<T> extends BaseAdapter {

	private final Context context;
	private final List<T> data;
	private final int itemLayoutRes;

	public ZmAdapter(Context context, List<T> data, int itemLayoutRes) {
		this.context = context;
		this.data = data;
		this.itemLayoutRes = itemLayoutRes;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZmHolder holder;
		if (convertView == null) {
			holder = new ZmHolder(LayoutInflater.from(context).inflate(itemLayoutRes, parent, false));
			holder.getConvertView().setTag(R.id.zm_holder_tag_index, holder);
		} else {
			// A recycled view must be one this adapter inflated, or the tag holds no ZmHolder.
			holder = (ZmHolder) convertView.getTag(R.id.zm_holder_tag_index);
		}
		init(holder, getItem(position), position);
		return holder.getConvertView();
	}

	public abstract void init(ZmHolder holder, T item, int position);
}
