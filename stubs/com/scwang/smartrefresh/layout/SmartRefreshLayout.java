// Stand-in for SmartRefreshLayout: wraps one list; pulling it down at the top refreshes, reaching (or pulling up at) its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

	private OnRefreshListener refreshListener;
	private OnLoadmoreListener loadmoreListener;
	private boolean refreshing;
	private boolean loading;
	private float downY;
	/** 1 while pulling down at the top, -1 while pulling up at the end, 0 otherwise. */
	private int pull;

	public SmartRefreshLayout(Context context) {
		super(context);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		// a list scrolled to its end loads more
		child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
			if (y > oldY && !v.canScrollVertically(1)) loadmore();
		});
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadmoreListener(OnLoadmoreListener listener) {
		loadmoreListener = listener;
	}

	/**
	 * Only clears the flag that blocks a new refresh; this stub shows no header, while the library
	 * animates its header closed here.
	 */
	public void finishRefresh() {
		refreshing = false;
	}

	public void finishLoadmore() {
		loading = false;
	}

	private void refresh() {
		if (refreshing) return;
		refreshing = true;
		refreshListener.onRefresh(this);
	}

	private void loadmore() {
		if (refreshing || loading) return;
		loading = true;
		loadmoreListener.onLoadmore(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = e.getY();
			pull = 0;
		} else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
			float dy = e.getY() - downY;
			View content = getChildAt(0);
			if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && !content.canScrollVertically(dy > 0 ? -1 : 1))
				pull = dy > 0 ? 1 : -1;
		}
		return pull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_UP) {
			// Fires only on release: the content never follows the finger here, unlike the
			// library, which drags it.
			if (pull > 0) refresh();
			else if (pull < 0) loadmore();
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) pull = 0;
		return pull != 0 || action == MotionEvent.ACTION_DOWN;
	}
}
