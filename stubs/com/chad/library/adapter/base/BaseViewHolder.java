// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder: finds and sets views inside one row.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

	public BaseViewHolder(View view) {
		super(view);
	}

	public <T extends View> T getView(int viewId) {
		return itemView.findViewById(viewId);
	}

	public BaseViewHolder setText(int viewId, CharSequence value) {
		((TextView) getView(viewId)).setText(value);
		return this;
	}

	/** true shows the view, false hides it (GONE). */
	public BaseViewHolder setGone(int viewId, boolean visible) {
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}
}
