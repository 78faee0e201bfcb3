// Stand-in for SmartRefreshLayout: wraps one list; pulling it down at the top refreshes, reaching (or pulling up at) its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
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
	private boolean enableRefresh = true;
	private boolean enableLoadmore = true;
	private boolean refreshing;
	private boolean loading;
	private float downY;
	/** 1 while pulling down at the top, -1 while pulling up at the end, 0 otherwise. */
	private int pull;

	public SmartRefreshLayout(Context context) {
		this(context, null);
	}

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		// a list scrolled to its end loads more
		child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
			if (y > oldY && !v.canScrollVertically(1)) loadmore();
		});
	}

	@Override
	public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
		return this;
	}

	@Override
	public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
		loadmoreListener = listener;
		return this;
	}

	@Override
	public SmartRefreshLayout setEnableRefresh(boolean enable) {
		enableRefresh = enable;
		return this;
	}

	@Override
	public SmartRefreshLayout setEnableLoadmore(boolean enable) {
		enableLoadmore = enable;
		return this;
	}

	@Override
	public SmartRefreshLayout finishRefresh() {
		refreshing = false;
		return this;
	}

	@Override
	public SmartRefreshLayout finishLoadmore() {
		loading = false;
		return this;
	}

	/** Starts a refresh as if the user had pulled; false when one is running or refresh is off. */
	@Override
	public boolean autoRefresh() {
		if (refreshing || !enableRefresh) return false;
		refreshing = true;
		if (refreshListener != null) refreshListener.onRefresh(this);
		return true;
	}

	private void loadmore() {
		if (refreshing || loading || !enableLoadmore) return;
		loading = true;
		if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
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
			if (pull > 0) autoRefresh();
			else if (pull < 0) loadmore();
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) pull = 0;
		return pull != 0 || action == MotionEvent.ACTION_DOWN;
	}
}
