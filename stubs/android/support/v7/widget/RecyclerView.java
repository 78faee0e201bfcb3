// Stand-in for the Android support library's RecyclerView: a vertical list that builds and binds every row of its adapter (no recycling), scrolls and draws item decorations.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

	private final List<ItemDecoration> decorations = new ArrayList<>();
	private final List<OnScrollListener> scrollListeners = new ArrayList<>();
	private final Rect offsets = new Rect();
	private Adapter adapter;
	private int contentHeight;
	private float lastY;
	private boolean dragging;

	public RecyclerView(Context context) {
		this(context, null);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setVerticalScrollBarEnabled(true);
	}

	/** Rows are always stacked vertically, whatever the layout manager. */
	public void setLayoutManager(LayoutManager layout) {
		requestLayout();
	}

	public void addItemDecoration(ItemDecoration decor) {
		decorations.add(decor);
		requestLayout();
	}

	public void addOnScrollListener(OnScrollListener listener) {
		scrollListeners.add(listener);
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) this.adapter.recyclerView = null;
		this.adapter = adapter;
		if (adapter != null) adapter.recyclerView = this;
		rebuild();
	}

	/** Creates and binds a row for every adapter position. */
	@SuppressWarnings("unchecked")
	private void rebuild() {
		removeAllViews();
		int count = adapter == null ? 0 : adapter.getItemCount();
		for (int i = 0; i < count; i++) {
			ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
			holder.position = i;
			adapter.onBindViewHolder(holder, i);
			addView(holder.itemView);
		}
		requestLayout();
		invalidate();
	}

	private Rect offsetsOf(View child) {
		offsets.setEmpty();
		Rect r = new Rect();
		for (ItemDecoration d : decorations) {
			r.setEmpty();
			d.getItemOffsets(r, child, this);
			offsets.left += r.left;
			offsets.top += r.top;
			offsets.right += r.right;
			offsets.bottom += r.bottom;
		}
		return offsets;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int h = getPaddingTop() + getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			Rect o = offsetsOf(child);
			measureChildWithMargins(child, widthMeasureSpec, o.left + o.right, unspecified, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			h += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + o.top + o.bottom;
		}
		contentHeight = h;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			Rect o = offsetsOf(child);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int x = getPaddingLeft() + lp.leftMargin + o.left;
			y += lp.topMargin + o.top;
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			y += child.getMeasuredHeight() + lp.bottomMargin + o.bottom;
		}
		scrollTo(0, getScrollY());
	}

	@Override
	public void scrollTo(int x, int y) {
		// Unlike the library's RecyclerView, whose scrollTo only logs a warning and leaves the
		// list where it is, this stub scrolls its own content, clamped between 0 and the content
		// height less the view height.
		super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnScrollListener listener : scrollListeners) listener.onScrolled(this, l - oldl, t - oldt);
	}

	@Override
	protected int computeVerticalScrollRange() {
		return contentHeight;
	}

	@Override
	protected void onDraw(Canvas c) {
		// Only onDraw is called here, before the rows are drawn, and without a State argument; the
		// library also calls onDrawOver after the rows, which this stub lacks.
		for (ItemDecoration d : decorations) d.onDraw(c, this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastY = e.getY();
			dragging = false;
		} else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
				&& Math.abs(e.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			startDrag(e);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = e.getY();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging) startDrag(e);
				scrollBy(0, (int) (lastY - e.getY()));
				lastY = e.getY();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The drag simply stops on release; the library's RecyclerView would go on with a
				// fling from the finger's speed.
				dragging = false;
				return true;
		}
		return false;
	}

	private void startDrag(MotionEvent e) {
		dragging = true;
		lastY = e.getY();
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	public static abstract class LayoutManager {
	}

	public static abstract class ItemDecoration {
		/** Space to leave around the row {@code view}. */
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
		}

		public void onDraw(Canvas c, RecyclerView parent) {
		}
	}

	public static abstract class OnScrollListener {
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		}
	}

	public static abstract class Adapter<VH extends ViewHolder> {
		private RecyclerView recyclerView;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) {
			return 0;
		}

		public final void notifyDataSetChanged() {
			// Every row is rebuilt at once here, with new holders; the library instead marks its
			// data changed and rebinds on its next layout, reusing holders.
			if (recyclerView != null) recyclerView.rebuild();
		}
	}

	public static abstract class ViewHolder {
		public final View itemView;
		private int position = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		public final int getLayoutPosition() {
			return position;
		}
	}
}
