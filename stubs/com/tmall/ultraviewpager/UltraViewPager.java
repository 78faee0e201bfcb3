// Stand-in for UltraViewPager: a banner pager showing one page of its PagerAdapter at a time, swiped or turned automatically, optionally looping.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class UltraViewPager extends RelativeLayout {

	private final FrameLayout pages;
	private final Runnable autoTurn = new Runnable() {
		@Override
		public void run() {
			if (adapter != null && adapter.getCount() > 1) show((current + 1) % adapter.getCount());
			postDelayed(this, interval);
		}
	};
	private PagerAdapter adapter;
	private Object page;
	private int current;
	private boolean infiniteLoop;
	private int interval;
	private float downX;

	public UltraViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		pages = new FrameLayout(context);
		addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(PagerAdapter adapter) {
		clear();
		this.adapter = adapter;
		show(0);
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setInfiniteLoop(boolean enable) {
		infiniteLoop = enable;
	}

	/** Turns to the next page every {@code intervalInMillis} ms. */
	public void setAutoScroll(int intervalInMillis) {
		interval = intervalInMillis;
		removeCallbacks(autoTurn);
		if (interval > 0) postDelayed(autoTurn, interval);
	}

	private void clear() {
		if (page != null) adapter.destroyItem(pages, current, page);
		page = null;
	}

	/** Past either end the pager wraps round when looping, else stops at the end. */
	private void show(int item) {
		clear();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) {
			current = 0;
			return;
		}
		current = infiniteLoop ? (item % count + count) % count : Math.max(0, Math.min(item, count - 1));
		// Only this one page exists at a time, with no neighbours built ahead, unlike a ViewPager,
		// which keeps the adjacent pages ready.
		page = adapter.instantiateItem(pages, current);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
		return e.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(e.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(e.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop())
			show(current + (e.getX() < downX ? 1 : -1));
		return true;
	}
}
