// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: rows from one layout over a shared data list, with header views and an empty view.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

	private static final int TYPE_HEADER = 0x111;
	private static final int TYPE_EMPTY = 0x222;

	/** The data list, kept by reference. */
	protected List<T> mData;
	private final int layoutResId;
	private LinearLayout headerLayout;
	private FrameLayout emptyLayout;

	public BaseQuickAdapter(int layoutResId, List<T> data) {
		this.layoutResId = layoutResId;
		mData = data == null ? new ArrayList<T>() : data;
	}

	/** Fills the row {@code helper} with {@code item}. */
	protected abstract void convert(K helper, T item);

	public List<T> getData() {
		return mData;
	}

	public void setNewData(List<T> data) {
		mData = data == null ? new ArrayList<T>() : data;
		notifyDataSetChanged();
	}

	/** Adds a header above the rows. */
	public void addHeaderView(View header) {
		if (headerLayout == null) {
			headerLayout = new LinearLayout(header.getContext());
			headerLayout.setOrientation(LinearLayout.VERTICAL);
		}
		headerLayout.addView(header);
		notifyDataSetChanged();
	}

	public void removeHeaderView(View header) {
		if (headerLayout == null) return;
		headerLayout.removeView(header);
		notifyDataSetChanged();
	}

	/** Shown in place of the rows while there is no data. */
	public void setEmptyView(View emptyView) {
		if (emptyLayout == null) emptyLayout = new FrameLayout(emptyView.getContext());
		emptyLayout.removeAllViews();
		emptyLayout.addView(emptyView);
		notifyDataSetChanged();
	}

	private int headerCount() {
		return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
	}

	@Override
	public int getItemCount() {
		// Headers stay above the empty view here; the library by default hides its headers while
		// the empty view shows, unless setHeaderAndEmpty(true) is called.
		return headerCount() + (mData.isEmpty() && emptyLayout != null ? 1 : mData.size());
	}

	@Override
	public int getItemViewType(int position) {
		if (position < headerCount()) return TYPE_HEADER;
		return mData.isEmpty() ? TYPE_EMPTY : 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public K onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = viewType == TYPE_HEADER ? headerLayout : viewType == TYPE_EMPTY ? emptyLayout
				: LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
		return (K) new BaseViewHolder(view);
	}

	@Override
	public void onBindViewHolder(K holder, int position) {
		if (holder.itemView != headerLayout && holder.itemView != emptyLayout) convert(holder, mData.get(position - headerCount()));
	}
}
